/*
 * Moves the schema from 35 to 36 by discarding and rebuilding two tables, user_type_banners and
 * then users, each of which starts empty. Unlike the 34 to 35 rebuild of destinations, no rows are
 * carried over.
 */
package com.pelnono.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationFrom35To36 : PepperMigration(35, 36) {

    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)

        // The drop removes any older layout, so the IF NOT EXISTS create below always builds
        // exactly this column set.
        database.execSQL("DROP TABLE IF EXISTS `user_type_banners`")
        // Rows are keyed by user id and banner type together, so a user holds at most one banner
        // of each type. Caption, description, icon URL, title and display type must be present on
        // every insert.
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `user_type_banners` (
                `user_type_banners_user_id` INTEGER NOT NULL,
                `user_type_banners_background_style` TEXT,
                `user_type_banners_banner_display_type` TEXT NOT NULL,
                `user_type_banners_banner_type` INTEGER NOT NULL,
                `user_type_banners_button_1_text` TEXT,
                `user_type_banners_button_2_text` TEXT,
                `user_type_banners_caption` TEXT NOT NULL,
                `user_type_banners_description` TEXT NOT NULL,
                `user_type_banners_destination_1` TEXT,
                `user_type_banners_destination_2` TEXT,
                `user_type_banners_expanded_by_default` INTEGER NOT NULL,
                `user_type_banners_icon_url` TEXT NOT NULL,
                `user_type_banners_title` TEXT NOT NULL,
                `user_type_banners_tag` TEXT,
                PRIMARY KEY(`user_type_banners_user_id`, `user_type_banners_banner_type`)
                )
            """.trimIndent()
        )
        database.execSQL("DROP TABLE IF EXISTS `users`")
        // Most non-null columns carry a DEFAULT, so an insert that leaves them out stores 0, or -1
        // for users_best_badge. users_username has no default and must always be given.
        // users_comments_per_day is REAL, so it keeps a fraction such as 2.5.
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `users` (
                `users_id` INTEGER NOT NULL,
                `users_best_badge` INTEGER NOT NULL DEFAULT -1,
                `users_active_thread_count` INTEGER NOT NULL DEFAULT 0,
                `users_can_ignore` INTEGER NOT NULL DEFAULT 0,
                `users_comment_count` INTEGER NOT NULL DEFAULT 0,
                `users_comments_per_day` REAL NOT NULL DEFAULT 0,
                `users_description` TEXT,
                `users_flags` INTEGER NOT NULL DEFAULT 0,
                `users_followable` INTEGER NOT NULL DEFAULT 0,
                `users_followed` INTEGER NOT NULL DEFAULT 0,
                `users_has_profile_user_type_banner` INTEGER NOT NULL DEFAULT 0,
                `users_has_thread_user_type_banner` INTEGER NOT NULL DEFAULT 0,
                `users_icon_detail_url` TEXT,
                `users_icon_list_url` TEXT,
                `users_ignored` INTEGER NOT NULL DEFAULT 0,
                `users_joined` INTEGER NOT NULL DEFAULT 0,
                `users_likes_received` INTEGER NOT NULL DEFAULT 0,
                `users_messageable` INTEGER NOT NULL DEFAULT 0,
                `users_pepper_url` TEXT,
                `users_status` TEXT,
                `users_thread_count` INTEGER NOT NULL DEFAULT 0,
                `users_title` TEXT,
                `users_title_style` TEXT,
                `users_user_type_icon_url` TEXT,
                `users_user_type_expired_icon_url` TEXT,
                `users_username` TEXT NOT NULL,
                PRIMARY KEY(`users_id`)
                )
            """.trimIndent()
        )
    }
}
