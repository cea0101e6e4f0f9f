/*
 * Moves the local SQLite schema from version 90 to 91 by discarding and rebuilding eight tables
 * and deleting a ninth, rich_content, without replacing it. Each rebuilt table follows the same
 * order: drop any existing copy, create it with the new column set, then add its secondary
 * indexes. Because of this, every row those tables held before this step is lost and they start
 * empty. Rich text fields are stored as a pair of columns, one ending in _content and one in
 * _tags_info. Within each pair, the two columns are either both NOT NULL or both nullable.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom90To91 : PepperMigration(90, 91) {
    /**
     * Runs every statement in the order written against the given database. If any execSQL call
     * throws, the exception leaves this method and none of the statements after it run.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The base class step runs before any table is touched, so whatever it does still sees the
        // version-90 tables intact.
        super.migrate(database)

        // The drop has to come first. If the old table were still present, CREATE TABLE IF NOT
        // EXISTS below would do nothing and silently keep the old columns. IF EXISTS stops the
        // drop from failing on a database that never had this table.
        database.execSQL("DROP TABLE IF EXISTS `comments`")
        // No column in this table declares a DEFAULT. Any insert must therefore supply every NOT
        // NULL column, such as comments_flags or comments_is_new, or SQLite rejects the row.
        // Columns without NOT NULL accept NULL when no value is given; examples are
        // comments_parent_comment_id, comments_user_reaction, and the replied_to and children
        // columns.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `comments` (\n" +
                    "`comments_id` INTEGER NOT NULL," +
                    "\n`comments_thread_id` INTEGER NOT NULL," +
                    "\n`comments_parent_comment_id` INTEGER," +
                    "\n`comments_user_id` INTEGER NOT NULL," +
                    "\n`comments_can_like` INTEGER NOT NULL," +
                    "\n`comments_editable` INTEGER NOT NULL," +
                    "\n`comments_flags` INTEGER NOT NULL," +
                    "\n`comments_likes` INTEGER NOT NULL," +
                    "\n`comments_permalink` TEXT NOT NULL," +
                    "\n`comments_posted` INTEGER NOT NULL," +
                    "\n`comments_status` TEXT NOT NULL," +
                    "\n`comments_updated` INTEGER NOT NULL," +
                    "\n`comments_user_reaction` TEXT," +
                    "\n`comments_children_count` INTEGER," +
                    "\n`comments_highlighted_child_id` INTEGER," +
                    "\n`comments_replied_to_comment_id` INTEGER," +
                    "\n`comments_replied_to_user_id` INTEGER," +
                    "\n`comments_replied_to_username` TEXT," +
                    "\n`comments_can_reply` INTEGER NOT NULL," +
                    "\n`comments_is_from_thread_poster` INTEGER NOT NULL," +
                    "\n`comments_is_new` INTEGER NOT NULL," +
                    "\n`comments_has_new_children` INTEGER NOT NULL," +
                    "\n`comments_can_be_reported` INTEGER NOT NULL," +
                    "\n`comments_reported` INTEGER NOT NULL," +
                    "\n`comments_content_content` TEXT NOT NULL," +
                    "\n`comments_content_tags_info` TEXT NOT NULL," +
                    "\nPRIMARY KEY(`comments_id`))"
        )
        // This must follow the CREATE because it names the table. Dropping a table in SQLite also
        // drops its indexes, so IF NOT EXISTS here always builds the index fresh. The index is not
        // UNIQUE, so any number of comments may share one comments_user_id.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_comments_comments_user_id` ON `comments` (`comments_user_id`)")

        // This is the same drop-then-create pattern, so any additional_info rows stored under
        // version 90 are deleted here.
        database.execSQL("DROP TABLE IF EXISTS `additional_info`")
        // The key is additional_info_id alone, and additional_info_thread_id is an ordinary
        // column. One id can therefore exist only once, no matter which thread it points to.
        // Inserting id 8 for thread 1 and again for thread 2 violates the key.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `additional_info` (\n" +
                    "`additional_info_id` INTEGER NOT NULL," +
                    "\n`additional_info_thread_id` INTEGER NOT NULL," +
                    "\n`additional_info_user_id` INTEGER NOT NULL," +
                    "\n`additional_info_can_edit` INTEGER NOT NULL," +
                    "\n`additional_info_can_like` INTEGER NOT NULL," +
                    "\n`additional_info_created` INTEGER NOT NULL," +
                    "\n`additional_info_liked` INTEGER NOT NULL," +
                    "\n`additional_info_likes` INTEGER NOT NULL," +
                    "\n`additional_info_status` TEXT NOT NULL," +
                    "\n`additional_info_updated` INTEGER NOT NULL," +
                    "\n`additional_info_content_content` TEXT NOT NULL," +
                    "\n`additional_info_content_tags_info` TEXT NOT NULL," +
                    "\nPRIMARY KEY(`additional_info_id`))"
        )
        // This is a non-unique index on the user column, created after the table for the same
        // reason as the comments index.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_additional_info_additional_info_user_id` ON `additional_info` (`additional_info_user_id`)")

        // updates is rebuilt the same way as the tables above, discarding its existing rows.
        database.execSQL("DROP TABLE IF EXISTS `updates`")
        // No secondary index is created for updates. A query filtering on updates_thread_id
        // therefore has only the primary key on updates_id to work with.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `updates` (\n" +
                    "`updates_id` INTEGER NOT NULL," +
                    "\n`updates_thread_id` INTEGER NOT NULL," +
                    "\n`updates_can_edit` INTEGER NOT NULL," +
                    "\n`updates_created` INTEGER NOT NULL," +
                    "\n`updates_priority_update` INTEGER NOT NULL," +
                    "\n`updates_status` TEXT NOT NULL," +
                    "\n`updates_top_update` INTEGER NOT NULL," +
                    "\n`updates_updated` INTEGER NOT NULL," +
                    "\n`updates_content_content` TEXT NOT NULL," +
                    "\n`updates_content_tags_info` TEXT NOT NULL," +
                    "\nPRIMARY KEY(`updates_id`))"
        )

        // disclaimers is dropped before being recreated, so its existing rows are removed.
        database.execSQL("DROP TABLE IF EXISTS `disclaimers`")
        // The key is the pair (disclaimers_id, disclaimers_thread_id), so an id may repeat across
        // threads. For example, rows (5, 100) and (5, 200) are both accepted, while a second (5,
        // 100) violates the key. The title pair is NOT NULL but the description pair is nullable,
        // so a row may have a title and no description.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `disclaimers` (\n" +
                    "`disclaimers_id` INTEGER NOT NULL," +
                    "\n`disclaimers_thread_id` INTEGER NOT NULL," +
                    "\n`disclaimers_icon_url` TEXT NOT NULL," +
                    "\n`disclaimers_position` TEXT NOT NULL," +
                    "\n`disclaimers_is_collapsed_by_default` INTEGER NOT NULL," +
                    "\n`disclaimers_sort_value` TEXT NOT NULL," +
                    "\n`disclaimers_title_content` TEXT NOT NULL," +
                    "\n`disclaimers_title_tags_info` TEXT NOT NULL," +
                    "\n`disclaimers_description_content` TEXT," +
                    "\n`disclaimers_description_tags_info` TEXT," +
                    "\nPRIMARY KEY(`disclaimers_id`,\n`disclaimers_thread_id`))"
        )

        // threads is dropped first so the recreated table carries the new column list rather than
        // the old one.
        database.execSQL("DROP TABLE IF EXISTS `threads`")
        // Monetary values such as threads_price, threads_price_off and threads_shipping_price are
        // nullable TEXT, each paired with a separate nullable _display TEXT column. The date
        // columns threads_expiration_date, threads_hot_date, threads_start_date and
        // threads_sync_date are NOT NULL INTEGER, so each insert must give them a number.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `threads` (\n" +
                    "`threads_id` INTEGER NOT NULL," +
                    "\n`threads_main_group_id` INTEGER NOT NULL," +
                    "\n`threads_merchant_id` INTEGER NOT NULL," +
                    "\n`threads_type` INTEGER NOT NULL," +
                    "\n`threads_user_id` INTEGER NOT NULL," +
                    "\n`threads_is_shipping_free` INTEGER NOT NULL," +
                    "\n`threads_can_vote` INTEGER NOT NULL," +
                    "\n`threads_code` TEXT," +
                    "\n`threads_comment_count` INTEGER NOT NULL," +
                    "\n`threads_thread_url` TEXT NOT NULL," +
                    "\n`threads_discount` TEXT," +
                    "\n`threads_display_price_as_free` INTEGER NOT NULL," +
                    "\n`threads_display_update_pending` INTEGER NOT NULL," +
                    "\n`threads_editable` INTEGER NOT NULL," +
                    "\n`threads_event_count` INTEGER NOT NULL," +
                    "\n`threads_expiration_date` INTEGER NOT NULL," +
                    "\n`threads_expired` INTEGER NOT NULL," +
                    "\n`threads_featured` INTEGER NOT NULL," +
                    "\n`threads_feed_item_date` INTEGER NOT NULL," +
                    "\n`threads_group_count` INTEGER NOT NULL," +
                    "\n`threads_group_display_summary` TEXT," +
                    "\n`threads_hot_date` INTEGER NOT NULL," +
                    "\n`threads_icon_detail_url` TEXT," +
                    "\n`threads_icon_list_url` TEXT," +
                    "\n`threads_is_free_shipping_voucher` INTEGER NOT NULL," +
                    "\n`threads_is_hot` INTEGER NOT NULL," +
                    "\n`threads_is_nsfw` INTEGER NOT NULL," +
                    "\n`threads_is_super_hot` INTEGER NOT NULL," +
                    "\n`threads_is_trending` INTEGER NOT NULL," +
                    "\n`threads_product_url` TEXT," +
                    "\n`threads_local` INTEGER NOT NULL," +
                    "\n`threads_next_best_price` TEXT," +
                    "\n`threads_next_best_price_display` TEXT," +
                    "\n`threads_origin` TEXT," +
                    "\n`threads_percentage_off` TEXT," +
                    "\n`threads_percentage_off_display` TEXT," +
                    "\n`threads_previous_vote` INTEGER NOT NULL," +
                    "\n`threads_price` TEXT," +
                    "\n`threads_price_display` TEXT," +
                    "\n`threads_price_discount` TEXT," +
                    "\n`threads_price_discount_display` TEXT," +
                    "\n`threads_price_off` TEXT," +
                    "\n`threads_price_off_display` TEXT," +
                    "\n`threads_saved` INTEGER NOT NULL," +
                    "\n`threads_saved_at` INTEGER NOT NULL," +
                    "\n`threads_shareable_url` TEXT NOT NULL," +
                    "\n`threads_shipping_price` TEXT," +
                    "\n`threads_shipping_price_display` TEXT," +
                    "\n`threads_show_bumped_status` INTEGER NOT NULL," +
                    "\n`threads_start_date` INTEGER NOT NULL," +
                    "\n`threads_status` TEXT NOT NULL," +
                    "\n`threads_submitted` INTEGER NOT NULL," +
                    "\n`threads_sync_date` INTEGER NOT NULL," +
                    "\n`threads_temperature_level` TEXT," +
                    "\n`threads_temperature_rating` INTEGER NOT NULL," +
                    "\n`threads_title` TEXT NOT NULL," +
                    "\n`threads_title_prefix_tag` TEXT," +
                    "\n`threads_updated` INTEGER NOT NULL," +
                    "\n`threads_affiliated_product_url` TEXT," +
                    "\n`threads_is_verified` INTEGER NOT NULL," +
                    "\n`threads_voucher_label_id` TEXT," +
                    "\nPRIMARY KEY(`threads_id`))"
        )
        // These are three separate single-column indexes rather than one composite index. Each
        // lets a lookup use merchant, user or voucher label on its own. They are created only
        // after the table exists.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_merchant_id` ON `threads` (`threads_merchant_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_user_id` ON `threads` (`threads_user_id`)")
        // threads_voucher_label_id is nullable TEXT. Since the index is not UNIQUE, any number of
        // threads may hold NULL or the same label here.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_threads_threads_voucher_label_id` ON `threads` (`threads_voucher_label_id`)")

        // thread_metadata is rebuilt from scratch like the tables above, so its prior rows are
        // discarded.
        database.execSQL("DROP TABLE IF EXISTS `thread_metadata`")
        // The key is thread_metadata_id alone, and the table has no other id column. The insights
        // counts for clicks, views, visits, shares and hot votes are nullable TEXT. The hours and
        // minutes before the next update are nullable INTEGER. The two insights flags,
        // show_extended and extended_are_locked, are NOT NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `thread_metadata` (\n" +
                    "`thread_metadata_id` INTEGER NOT NULL," +
                    "\n`thread_metadata_additional_info_count` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_add_info` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_add_update` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_be_reported` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_claim_code` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_report_expired` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_report_unexpired` INTEGER NOT NULL," +
                    "\n`thread_metadata_can_toggle_expiry` INTEGER NOT NULL," +
                    "\n`thread_metadata_claimed_code` TEXT," +
                    "\n`thread_metadata_dispatched_from` TEXT," +
                    "\n`thread_metadata_has_suggested_keywords` INTEGER NOT NULL," +
                    "\n`thread_metadata_has_suggestion_cards` INTEGER NOT NULL," +
                    "\n`thread_metadata_image_list_display_tracking_pixel` TEXT," +
                    "\n`thread_metadata_insights_clicks` TEXT," +
                    "\n`thread_metadata_insights_hours_before_next_update` INTEGER," +
                    "\n`thread_metadata_insights_minutes_before_next_update` INTEGER," +
                    "\n`thread_metadata_insights_views` TEXT," +
                    "\n`thread_metadata_insights_visits` TEXT," +
                    "\n`thread_metadata_insights_shares` TEXT," +
                    "\n`thread_metadata_insights_hot_votes` TEXT," +
                    "\n`thread_metadata_insights_show_extended` INTEGER NOT NULL," +
                    "\n`thread_metadata_insights_extended_are_locked` INTEGER NOT NULL," +
                    "\n`thread_metadata_is_locked` INTEGER NOT NULL," +
                    "\n`thread_metadata_is_probably_expired` INTEGER NOT NULL," +
                    "\n`thread_metadata_location_display` TEXT," +
                    "\n`thread_metadata_location_ids` TEXT," +
                    "\n`thread_metadata_location_summary` TEXT," +
                    "\n`thread_metadata_locations_count` INTEGER NOT NULL," +
                    "\n`thread_metadata_must_user_be_logged_in_to_claim_code` INTEGER NOT NULL," +
                    "\n`thread_metadata_new_comments_count` INTEGER NOT NULL," +
                    "\n`thread_metadata_referral_campaign_id` INTEGER," +
                    "\n`thread_metadata_referral_campaign_icon_url` TEXT," +
                    "\n`thread_metadata_reported` INTEGER NOT NULL," +
                    "\n`thread_metadata_reported_expired` INTEGER NOT NULL," +
                    "\n`thread_metadata_reported_unexpired` INTEGER NOT NULL," +
                    "\n`thread_metadata_should_claim_code_be_displayed` INTEGER NOT NULL," +
                    "\n`thread_metadata_show_first_deal_poster_banner` INTEGER NOT NULL," +
                    "\n`thread_metadata_subscribable` INTEGER NOT NULL," +
                    "\n`thread_metadata_subscribed` INTEGER NOT NULL," +
                    "\n`thread_metadata_tracking_pixel_url` TEXT," +
                    "\n`thread_metadata_update_count` INTEGER NOT NULL," +
                    "\n`thread_metadata_display_vote_prompt` INTEGER NOT NULL," +
                    "\n`thread_metadata_html_stripped_description` TEXT," +
                    "\n`thread_metadata_description_content` TEXT NOT NULL," +
                    "\n`thread_metadata_description_tags_info` TEXT NOT NULL," +
                    "\n`thread_metadata_referral_disclaimer_text_content` TEXT," +
                    "\n`thread_metadata_referral_disclaimer_text_tags_info` TEXT," +
                    "\nPRIMARY KEY(`thread_metadata_id`))"
        )

        // messages is dropped before being recreated, so its existing rows are deleted.
        database.execSQL("DROP TABLE IF EXISTS `messages`")
        // The key is (messages_id, messages_buffer_id), so the same message id may be stored once
        // per buffer. For example, (42, 1) and (42, 2) can coexist, but a second (42, 1) is
        // rejected.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `messages` (\n" +
                    "`messages_id` INTEGER NOT NULL," +
                    "\n`messages_buffer_id` INTEGER NOT NULL," +
                    "\n`messages_conversation_id` INTEGER NOT NULL," +
                    "\n`messages_can_reply` INTEGER NOT NULL," +
                    "\n`messages_conversation_name` TEXT," +
                    "\n`messages_error` TEXT," +
                    "\n`messages_flag` INTEGER NOT NULL," +
                    "\n`messages_infraction` INTEGER NOT NULL," +
                    "\n`messages_read` INTEGER NOT NULL," +
                    "\n`messages_recipient` INTEGER NOT NULL," +
                    "\n`messages_sender` INTEGER NOT NULL," +
                    "\n`messages_sender_connected_user` INTEGER NOT NULL," +
                    "\n`messages_sent` INTEGER NOT NULL," +
                    "\n`messages_sync_date` INTEGER NOT NULL," +
                    "\n`messages_message_content` TEXT NOT NULL," +
                    "\n`messages_message_tags_info` TEXT NOT NULL," +
                    "\nPRIMARY KEY(`messages_id`, `messages_buffer_id`))"
        )

        // tier_level_rewards is dropped before being recreated, which removes its existing rows.
        database.execSQL("DROP TABLE IF EXISTS `tier_level_rewards`")
        // The key is (tier_level_rewards_id, tier_level_rewards_tier_level), so one reward id can
        // appear once per tier level. For example, (3, 1) and (3, 2) both fit.
        // tier_level_rewards_text_full is a plain NOT NULL TEXT column, kept apart from the
        // _content and _tags_info pair.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `tier_level_rewards` (\n" +
                    "`tier_level_rewards_id` INTEGER NOT NULL," +
                    "\n`tier_level_rewards_tier_level` INTEGER NOT NULL," +
                    "\n`tier_level_rewards_position` INTEGER NOT NULL," +
                    "\n`tier_level_rewards_icon_url` TEXT NOT NULL," +
                    "\n`tier_level_rewards_text_full` TEXT NOT NULL," +
                    "\n`tier_level_rewards_is_live` INTEGER NOT NULL," +
                    "\n`tier_level_rewards_is_new` INTEGER NOT NULL," +
                    "\n`tier_level_rewards_text_content` TEXT NOT NULL," +
                    "\n`tier_level_rewards_text_tags_info` TEXT NOT NULL," +
                    "\nPRIMARY KEY(`tier_level_rewards_id`, `tier_level_rewards_tier_level`))"
        )

        // rich_content is only dropped and never recreated here. In the version-91 schema this
        // step leaves behind, the table is absent and its rows are gone.
        database.execSQL("DROP TABLE IF EXISTS `rich_content`")
    }
}
