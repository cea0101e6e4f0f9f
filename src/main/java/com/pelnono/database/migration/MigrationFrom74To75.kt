/*
 * Upgrades the local SQLite schema from version 74 to 75 for search data, and runs only after the
 * base migration's migrate. Search history is trimmed first. The thread-suggestion, section and
 * section-item tables are then dropped and created empty, while search_display and
 * search_history_item are rebuilt through recreateTable with column mappings, and a new
 * thread_suggestions table is created. Order matters twice: the two ALTER statements give
 * search_display its new columns before it is rebuilt, and the history trim runs before that table
 * is rebuilt.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom74To75 : PepperMigration(74, 75) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // The base class's migrate runs before anything here. The history DELETE that follows selects
    // rows by date, not by id: the subquery sorts dates newest first, skips five and returns up to
    // the next 50, and each row whose date is in that list is removed. With eight rows dated d1
    // (newest) to d8, it returns d6, d7 and d8, so five rows stay. A row whose date ties one of
    // the returned dates is also removed, even if it ranks in the top five.
    super.migrate(database)

    // Keep only the last 5 items of the search history, then remove the old data
    database.execSQL("""DELETE FROM `search_history_item`
        |WHERE `search_history_item_date_in_millis` IN
        |(SELECT `search_history_item_date_in_millis` FROM `search_history_item`
        |ORDER BY `search_history_item_date_in_millis` DESC LIMIT 50 OFFSET 5)""".trimMargin())
    // Dropping first makes the CREATE below take effect even when a table of this name already
    // exists with another layout, which CREATE TABLE IF NOT EXISTS alone would leave untouched.
    // Any rows the table held are lost.
    database.execSQL("DROP TABLE IF EXISTS `search_section_item_thread_suggestions`")
    // The key spans id, hash and section item id, so one suggestion id can appear once for each
    // pair of hash and section item.
    database.execSQL("CREATE TABLE IF NOT EXISTS `search_section_item_thread_suggestions` (" +
            "\n`search_section_item_thread_suggestions_id` INTEGER NOT NULL," +
            "\n`search_section_item_thread_suggestions_hash` TEXT NOT NULL," +
            "\n`search_section_item_thread_suggestions_search_section_item_id` TEXT NOT NULL," +
            "\n`search_section_item_thread_suggestions_display_thread_id` INTEGER," +
            "\n`search_section_item_thread_suggestions_destination_hash` TEXT," +
            "\n`search_section_item_thread_suggestions_display_order` INTEGER NOT NULL," +
            "\n`search_section_item_thread_suggestions_display_type` TEXT," +
            "\n`search_section_item_thread_suggestions_image_url` TEXT," +
            "\n`search_section_item_thread_suggestions_impression_tracking_pixel_url` TEXT," +
            "\n`search_section_item_thread_suggestions_line1` TEXT," +
            "\n`search_section_item_thread_suggestions_line2` TEXT," +
            "\n`search_section_item_thread_suggestions_on_click_analytics_event_hash` TEXT," +
            "\nPRIMARY KEY(`search_section_item_thread_suggestions_id`," +
            "\n`search_section_item_thread_suggestions_hash`," +
            "\n`search_section_item_thread_suggestions_search_section_item_id`))")
    // ADD COLUMN fails if the column is already there, so this step expects the version 74 table
    // to lack it. The mapping passed to recreateTable below names search_display_subtitle, and
    // this statement makes a column of that name exist in the current table first.
    database.execSQL("ALTER TABLE `search_display` ADD COLUMN `search_display_subtitle` TEXT")
    database.execSQL("ALTER TABLE `search_display` ADD COLUMN `search_display_thread_list_type` INTEGER")
    recreateTable(database = database,
        tableName = "search_display",
        createTableStatement = """CREATE TABLE IF NOT EXISTS `search_display` (
      |`search_display_id` TEXT NOT NULL,
      |`search_display_title` TEXT,
      |`search_display_image_url` TEXT,
      |`search_display_template` TEXT NOT NULL,
      |`search_display_image_placeholder_type` TEXT NOT NULL,
      |`search_display_subtitle` TEXT,
      |`search_display_thread_list_type` INTEGER,
      |PRIMARY KEY(`search_display_id`))
    """.trimMargin(),
        fieldsMapping = mapOf(
            "search_display_id" to "search_display_id",
            "search_display_title" to "search_display_title",
            "search_display_image_url" to "search_display_image_url",
            "search_display_template" to "search_display_template",
            "search_display_image_placeholder_type" to "search_display_image_placeholder_type",
            "search_display_subtitle" to "search_display_subtitle"))
    // Unlike search_display and search_history_item, sections and their items are not passed
    // through recreateTable: both tables are dropped and start empty.
    database.execSQL("DROP TABLE IF EXISTS `search_section`")
    database.execSQL("""CREATE TABLE IF NOT EXISTS `search_section` (
      |`search_section_id` TEXT NOT NULL,
      |`search_section_title` TEXT NOT NULL,
      |`search_section_analytics_id` TEXT NOT NULL,
      |`search_section_should_display_section` INTEGER NOT NULL,
      |`search_section_view_all_destination_hash` TEXT,
      |`search_section_view_all_on_click_analytics_event_hash` TEXT,
      |PRIMARY KEY(`search_section_id`))
    """.trimMargin())
    database.execSQL("DROP TABLE IF EXISTS `search_section_item`")
    database.execSQL("""CREATE TABLE IF NOT EXISTS `search_section_item` (
      |`search_section_item_id` TEXT NOT NULL,
      |`search_section_item_display_id` TEXT NOT NULL,
      |`search_section_item_destination_hash` TEXT,
      |`search_section_item_on_click_analytics_event_hash` TEXT,
      |PRIMARY KEY(`search_section_item_id`))
    """.trimMargin())
    // The rebuild runs after the trim above, so it only sees the history rows that survived it.
    recreateTable(database = database,
        tableName = "search_history_item",
        createTableStatement = """CREATE TABLE IF NOT EXISTS `search_history_item` (
      |`search_history_item_id` TEXT NOT NULL,
      |`search_history_item_date_in_millis` INTEGER NOT NULL,
      |`search_history_item_display_id` TEXT NOT NULL,
      |`search_history_item_destination_hash` TEXT NOT NULL,
      |`search_history_item_on_click_analytics_event_hash` TEXT,
      |PRIMARY KEY(`search_history_item_id`))
    """.trimMargin(),
        fieldsMapping = mapOf(
            "search_history_item_id" to "search_history_item_id",
            "search_history_item_date_in_millis" to "search_history_item_date_in_millis",
            "search_history_item_display_id" to "search_history_item_display_id",
            "search_history_item_destination_hash" to "search_history_item_destination_hash",
            "search_history_item_on_click_analytics_event_hash" to
                "search_history_item_on_click_analytics_event"))
    database.execSQL("DROP TABLE IF EXISTS `thread_suggestions`")
    // The key is the id together with the thread id, so the same suggestion id may recur once per
    // thread.
    database.execSQL("""CREATE TABLE IF NOT EXISTS `thread_suggestions` (
      |`thread_suggestions_id` INTEGER NOT NULL,
      |`thread_suggestions_display_thread_id` INTEGER,
      |`thread_suggestions_thread_id` INTEGER NOT NULL,
      |`thread_suggestions_destination_hash` TEXT,
      |`thread_suggestions_display_order` INTEGER NOT NULL,
      |`thread_suggestions_display_type` TEXT,
      |`thread_suggestions_image_url` TEXT,
      |`thread_suggestions_impression_tracking_pixel_url` TEXT,
      |`thread_suggestions_line1` TEXT,
      |`thread_suggestions_line2` TEXT,
      |`thread_suggestions_on_click_analytics_event_hash` TEXT,
      |PRIMARY KEY(`thread_suggestions_id`,
      |`thread_suggestions_thread_id`))
    """.trimMargin())
  }
}
