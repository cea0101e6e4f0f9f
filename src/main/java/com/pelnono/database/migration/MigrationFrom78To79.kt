/*
 * Upgrades the Room database from schema 78 to 79. It first empties every table outside the base
 * class's preserved set, then rebuilds a group of cached tables with their version 79 column
 * layouts. Control runs in one direction: the base `migrate` deletes the rows, the string list
 * runs one statement at a time in list order, and then two indexes on `user_actions` are added.
 * Because the tables are dropped and recreated rather than altered, no rows survive in the rebuilt
 * tables. Order matters throughout: super first, each drop before its create, and each index after
 * the table it covers.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Passes 78 and 79 through `PepperMigration` to Room's `Migration`, which uses this object when an
 * installed database reports version 78 and the expected version is 79 or higher. The class holds
 * no state of its own, so one instance can be registered and reused.
 */
class MigrationFrom78To79 : PepperMigration(78, 79) {
    /**
     * Room calls this with the open database during the upgrade. No statement here catches errors,
     * so a failing statement throws out of this method and the upgrade fails. Each statement is a
     * fixed string with no bind arguments. After the migrations run, Room checks the resulting
     * tables against the schema it expects, so table names, column names, types and NOT NULL flags
     * here must match it exactly.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Must run first. It deletes the rows of each table not in `PRESERVED_DATABASE_TABLES`,
        // using the table names that exist in sqlite_master at version 78. If it ran after the
        // rebuild, it would empty the new tables instead. It also leaves any non-preserved table
        // that is not rebuilt below empty. For example, `exploration_definition` keeps its rows,
        // while old `threads` rows are deleted before the table itself is dropped.
        super.migrate(database)

        // Each string holds exactly one statement, because `execSQL` runs a single statement, and
        // joining them into one string would not run the rest. Where a DROP of the same name comes
        // before a CREATE, the drop is what makes the new layout take effect. With IF NOT EXISTS
        // alone, an old `threads` table would keep its version 78 columns and the new definition
        // would be skipped. SQLite drops a table's indexes along with it, which is why each CREATE
        // INDEX follows its table. `merchant_lists` is only dropped, so it no longer exists after
        // this step. `rich_content` has a composite key, so one object id can appear once per
        // object type, e.g. (7, 1) and (7, 2).
        listOf(
            "DROP TABLE IF EXISTS `threads`",
            """
                CREATE TABLE IF NOT EXISTS `threads` (
                `threads_id` INTEGER NOT NULL,
                `threads_main_group_id` INTEGER NOT NULL,
                `threads_merchant_id` INTEGER NOT NULL,
                `threads_type` INTEGER NOT NULL,
                `threads_user_id` INTEGER NOT NULL,
                `threads_is_shipping_free` INTEGER NOT NULL,
                `threads_can_vote` INTEGER NOT NULL,
                `threads_code` TEXT,
                `threads_comment_count` INTEGER NOT NULL,
                `threads_thread_url` TEXT NOT NULL,
                `threads_discount` TEXT,
                `threads_display_price_as_free` INTEGER NOT NULL,
                `threads_display_update_pending` INTEGER NOT NULL,
                `threads_editable` INTEGER NOT NULL,
                `threads_event_count` INTEGER NOT NULL,
                `threads_expiration_date` INTEGER NOT NULL,
                `threads_expired` INTEGER NOT NULL,
                `threads_featured` INTEGER NOT NULL,
                `threads_feed_item_date` INTEGER NOT NULL,
                `threads_group_count` INTEGER NOT NULL,
                `threads_group_display_summary` TEXT,
                `threads_hot_date` INTEGER NOT NULL,
                `threads_icon_detail_url` TEXT,
                `threads_icon_list_url` TEXT,
                `threads_is_free_shipping_voucher` INTEGER NOT NULL,
                `threads_is_hot` INTEGER NOT NULL,
                `threads_is_nsfw` INTEGER NOT NULL,
                `threads_is_super_hot` INTEGER NOT NULL,
                `threads_is_trending` INTEGER NOT NULL,
                `threads_product_url` TEXT,
                `threads_local` INTEGER NOT NULL,
                `threads_next_best_price` TEXT,
                `threads_next_best_price_display` TEXT,
                `threads_origin` TEXT,
                `threads_percentage_off` TEXT,
                `threads_percentage_off_display` TEXT,
                `threads_previous_vote` INTEGER NOT NULL,
                `threads_price` TEXT,
                `threads_price_display` TEXT,
                `threads_price_discount` TEXT,
                `threads_price_discount_display` TEXT,
                `threads_price_off` TEXT,
                `threads_price_off_display` TEXT,
                `threads_saved` INTEGER NOT NULL,
                `threads_saved_at` INTEGER NOT NULL,
                `threads_shareable_url` TEXT NOT NULL,
                `threads_shipping_price` TEXT,
                `threads_shipping_price_display` TEXT,
                `threads_show_bumped_status` INTEGER NOT NULL,
                `threads_start_date` INTEGER NOT NULL,
                `threads_status` TEXT NOT NULL,
                `threads_submitted` INTEGER NOT NULL,
                `threads_sync_date` INTEGER NOT NULL,
                `threads_temperature_level` TEXT,
                `threads_temperature_rating` INTEGER NOT NULL,
                `threads_title` TEXT NOT NULL,
                `threads_title_prefix_tag` TEXT,
                `threads_updated` INTEGER NOT NULL,
                `threads_affiliated_product_url` TEXT,
                `threads_is_verified` INTEGER NOT NULL,
                `threads_voucher_label_id` TEXT,
                `threads_html_stripped_description` TEXT,
                PRIMARY KEY(`threads_id`)
                )
            """.trimIndent(),
            "CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)",
            "CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)",
            "CREATE INDEX IF NOT EXISTS `index_threads_threads_voucher_label_id` ON `threads` (`threads_voucher_label_id`)",
            "DROP TABLE IF EXISTS `users`",
            """
                CREATE TABLE IF NOT EXISTS `users` (
                `users_id` INTEGER NOT NULL,
                `users_best_badge` INTEGER,
                `users_active_thread_count` INTEGER,
                `users_can_ignore` INTEGER,
                `users_comment_count` INTEGER,
                `users_comments_per_day` REAL,
                `users_description` TEXT,
                `users_flags` INTEGER NOT NULL,
                `users_followable` INTEGER NOT NULL,
                `users_followed` INTEGER,
                `users_has_profile_user_type_banner` INTEGER,
                `users_has_thread_user_type_banner` INTEGER,
                `users_icon_detail_url` TEXT,
                `users_icon_list_url` TEXT,
                `users_ignored` INTEGER,
                `users_joined` INTEGER NOT NULL,
                `users_likes_received` INTEGER,
                `users_messageable` INTEGER,
                `users_pepper_url` TEXT,
                `users_should_display_title_in_thread_list` INTEGER NOT NULL,
                `users_status` TEXT NOT NULL,
                `users_thread_count` INTEGER,
                `users_title` TEXT,
                `users_title_style` TEXT,
                `users_user_type_expired_icon_url` TEXT,
                `users_user_type_icon_url` TEXT,
                `users_username` TEXT NOT NULL,
                PRIMARY KEY(`users_id`)
                )
        """.trimIndent(),
            "DROP TABLE IF EXISTS `merchants`",
            """
                CREATE TABLE IF NOT EXISTS `merchants` (
                    `merchants_id` INTEGER NOT NULL,
                    `merchants_description` TEXT NOT NULL,
                    `merchants_description_without_line_breaks` TEXT NOT NULL,
                    `merchants_external_url` TEXT,
                    `merchants_hero_banner_smartphone_url` TEXT,
                    `merchants_hero_banner_tablet_url` TEXT,
                    `merchants_icon_detail_uri` TEXT,
                    `merchants_icon_list_uri` TEXT,
                    `merchants_name` TEXT NOT NULL,
                    `merchants_pepper_url` TEXT,
                    `merchants_url_name` TEXT NOT NULL,
                    PRIMARY KEY(`merchants_id`)
                )
            """.trimIndent(),
            "DROP TABLE IF EXISTS `android_template_notification_columns`",
            """
                CREATE TABLE IF NOT EXISTS `android_template_notifications` (
                    `android_template_notifications_conversation_id` INTEGER,
                    `android_template_notifications_unique_id` TEXT NOT NULL,
                    `android_template_notifications_android_channel` TEXT NOT NULL,
                    `android_template_notifications_description` TEXT,
                    `android_template_notifications_destination_hash` TEXT,
                    `android_template_notifications_display_template` TEXT NOT NULL,
                    `android_template_notifications_expire_at` INTEGER NOT NULL,
                    `android_template_notifications_image_url` TEXT,
                    `android_template_notifications_keyword_alert_thread_id_to_mark_as_read` INTEGER NOT NULL,
                    `android_template_notifications_one_line_summary` TEXT,
                    `android_template_notifications_push_message_type` TEXT NOT NULL,
                    `android_template_notifications_send_date` INTEGER NOT NULL,
                    `android_template_notifications_stack_notification_type_caption` TEXT,
                    `android_template_notifications_stack_title` TEXT,
                    `android_template_notifications_stack_with` TEXT,
                    `android_template_notifications_title` TEXT,
                    `android_template_notifications_user_activity_to_mark_as_read` INTEGER NOT NULL,
                    `android_template_notifications_user_activity_type_id` INTEGER NOT NULL,
                    PRIMARY KEY(`android_template_notifications_unique_id`)
                )
            """.trimIndent(),
            "DROP TABLE IF EXISTS `badges`",
            """
                CREATE TABLE IF NOT EXISTS `badges` (
                    `badges_id` INTEGER NOT NULL,
                    `badges_description` TEXT NOT NULL,
                    `badges_detail` TEXT NOT NULL,
                    `badges_image_greyscale_uri_large` TEXT NOT NULL,
                    `badges_image_greyscale_uri_small` TEXT NOT NULL,
                    `badges_uri_large_large` TEXT NOT NULL,
                    `badges_uri_large_small` TEXT NOT NULL,
                    `badges_locked_description` TEXT,
                    `badges_name` TEXT NOT NULL,
                    PRIMARY KEY(`badges_id`)
                )
            """.trimIndent(),
            "DROP TABLE IF EXISTS `events`",
            """
                CREATE TABLE IF NOT EXISTS `events` (
                    `events_id` INTEGER NOT NULL,
                    `events_background_color` TEXT NOT NULL,
                    `events_background_color_int` INTEGER NOT NULL,
                    `events_dashboard_logos_smartphone_url` TEXT,
                    `events_dashboard_logos_tablet_url` TEXT,
                    `events_description` TEXT NOT NULL,
                    `events_description_without_line_breaks` TEXT NOT NULL,
                    `events_destination_hash` TEXT NOT NULL,
                    `events_foreground_color` TEXT NOT NULL,
                    `events_foreground_color_int` INTEGER NOT NULL,
                    `events_hero_banner_smartphone_url` TEXT,
                    `events_hero_banner_table_url` TEXT,
                    `events_icon_detail_url` TEXT,
                    `events_icon_list_url` TEXT,
                    `events_pepper_url` TEXT,
                    `events_start_date` INTEGER NOT NULL,
                    `events_title` TEXT NOT NULL,
                    `events_should_be_displayed_as_banner_in_list` INTEGER NOT NULL,
                    PRIMARY KEY(`events_id`)
                )
            """.trimIndent(),
            "DROP TABLE IF EXISTS `rich_content`",
            """
                CREATE TABLE IF NOT EXISTS `rich_content` (
                    `rich_content_object_id` INTEGER NOT NULL,
                    `rich_content_content` TEXT NOT NULL,
                    `rich_content_object_type` INTEGER NOT NULL,
                    `rich_content_tags_info` TEXT NOT NULL,
                    PRIMARY KEY(`rich_content_object_id`, `rich_content_object_type`)
                )
            """.trimIndent(),
            "DROP TABLE IF EXISTS `merchant_lists`",
            "DROP TABLE IF EXISTS `activities`",
            """
                CREATE TABLE IF NOT EXISTS `activities` (
                    `activities_id` INTEGER NOT NULL,
                    `activities_badge_id` INTEGER NOT NULL,
                    `activities_thread_id` INTEGER NOT NULL,
                    `activities_type_id` INTEGER NOT NULL,
                    `activities_created` INTEGER NOT NULL,
                    `activities_destination_hash` TEXT,
                    `activities_display_type` TEXT NOT NULL,
                    `activities_icon` TEXT NOT NULL,
                    `activities_line1` TEXT,
                    `activities_line2` TEXT,
                    `activities_line3` TEXT,
                    `activities_read` INTEGER NOT NULL,
                    `activities_thread_tracking_pixel_url` TEXT,
                    `activities_sync_date` INTEGER NOT NULL,
                    PRIMARY KEY(`activities_id`)
                )
            """.trimIndent(),
            "CREATE INDEX IF NOT EXISTS `index_activities_activities_thread_id` ON `activities` (`activities_thread_id`)",
            "DROP TABLE IF EXISTS `groups`",
            """
                CREATE TABLE IF NOT EXISTS `groups` (
                `groups_id` INTEGER NOT NULL,
                `groups_active_deal_count` INTEGER NOT NULL,
                `groups_active_voucher_count` INTEGER NOT NULL,
                `groups_comment_count` INTEGER NOT NULL,
                `groups_description` TEXT,
                `groups_description_without_line_breaks` TEXT,
                `groups_display_order` INTEGER NOT NULL,
                `groups_flag` INTEGER NOT NULL,
                `groups_hero_banner_smartphone_url` TEXT,
                `groups_hero_banner_tablet_url` TEXT,
                `groups_icon_detail_url` TEXT,
                `groups_icon_list_url` TEXT,
                `groups_default` INTEGER NOT NULL,
                `groups_title` TEXT NOT NULL,
                `groups_pepper_url` TEXT,
                `groups_section_deals` INTEGER NOT NULL,
                `groups_section_discussions` INTEGER NOT NULL,
                `groups_sync_date` INTEGER NOT NULL,
                `groups_thread_count` INTEGER NOT NULL,
                `groups_thread_type_deal` INTEGER NOT NULL,
                `groups_thread_type_deal_voucher` INTEGER NOT NULL,
                `groups_thread_type_discussion_feedback` INTEGER NOT NULL,
                `groups_thread_type_voucher` INTEGER NOT NULL,
                `groups_thread_type_referral_offer` INTEGER NOT NULL,
                PRIMARY KEY(`groups_id`))
            """.trimIndent(),
            "DROP TABLE IF EXISTS `activities`",
            """
                CREATE TABLE IF NOT EXISTS `user_activities` (
                `user_activities_id` INTEGER NOT NULL,
                `user_activities_badge_id` INTEGER NOT NULL,
                `user_activities_thread_id` INTEGER NOT NULL,
                `user_activities_type_id` INTEGER NOT NULL,
                `user_activities_created` INTEGER NOT NULL,
                `user_activities_destination_hash` TEXT,
                `user_activities_display_type` TEXT NOT NULL,
                `user_activities_icon` TEXT NOT NULL,
                `user_activities_line1` TEXT,
                `user_activities_line2` TEXT,
                `user_activities_line3` TEXT,
                `user_activities_read` INTEGER NOT NULL,
                `user_activities_thread_tracking_pixel_url` TEXT,
                `user_activities_sync_date` INTEGER NOT NULL,
                PRIMARY KEY(`user_activities_id`))
            """.trimIndent(),
            """
                CREATE INDEX IF NOT EXISTS `index_user_activities_user_activities_thread_id`
                ON `user_activities` (`user_activities_thread_id`)
            """.trimIndent(),
            "DROP TABLE IF EXISTS `actions`",
            """
                CREATE TABLE IF NOT EXISTS `user_actions` (
                `user_actions_id` INTEGER NOT NULL,
                `user_actions_thread_id` INTEGER NOT NULL,
                `user_actions_type_id` INTEGER NOT NULL,
                `user_actions_user_id` INTEGER NOT NULL,
                `user_actions_destination_hash` TEXT NOT NULL,
                `user_actions_force_generic_display` INTEGER NOT NULL,
                `user_actions_image_uri` TEXT,
                `user_actions_text` TEXT NOT NULL,
                `user_actions_updated` INTEGER NOT NULL,
                `user_actions_uri` TEXT NOT NULL,
                `user_actions_thread_tracking_pixel_url` TEXT,
                PRIMARY KEY(`user_actions_id`))
            """.trimIndent()
        ).forEach { database.execSQL(it) }

        // Runs after the whole list, so `user_actions` already exists when this index is created.
        // SQLite rejects an index on a missing table, so running this before that table's CREATE
        // would throw and abort the upgrade. IF NOT EXISTS lets the statement succeed when an
        // index with this name is already present.
        database.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_user_actions_user_actions_thread_id`
                ON `user_actions` (`user_actions_thread_id`)
            """.trimIndent()
        )
        // Second index on the same table, covering the user id column. Like the index above, it
        // depends on the table created at the end of the list, so it has to stay after that list.
        database.execSQL(
            """
                CREATE INDEX IF NOT EXISTS `index_user_actions_user_actions_user_id`
                ON `user_actions` (`user_actions_user_id`)
            """.trimIndent()
        )
    }
}
