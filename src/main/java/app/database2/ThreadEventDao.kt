/*
 * Stores links between threads and events. For one thread id, it reads the linked events together
 * with each event's destination and, when present, that destination's exploration definition, top
 * display and criteria. Batch inserts and the cleanup statement run synchronously in their own
 * transactions. getEventsForThread suspends and runs its query through Room's coroutine support
 * with a cancellation signal.
 */
package app.database2

import androidx.room.util.createCancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.database.query.QueryTask
import com.pelnono.database.PepperDatabase_Impl

class ThreadEventDao(__db: PepperDatabase_Impl) {
    @JvmField
    val database: RoomDatabase

    @JvmField
    val insertAdapter: ModelInsertionAdapter

    @JvmField
    val deleteAdapter: CleanupStatement

    @JvmField
    val updateAdapter: CleanupStatement

    init {
        this.database = __db
        this.insertAdapter = ModelInsertionAdapter(__db, 9)
        this.deleteAdapter = CleanupStatement(__db, 9)
        this.updateAdapter = CleanupStatement(__db, 10)
    }

    /**
     * A null collection returns without touching the database. Otherwise, null elements are
     * removed and the rest are inserted in a single transaction, which rolls back entirely if
     * insert throws.
     */
    fun insertAll(collection: Collection<*>?) {
        if (collection != null) {
            val iterUse = collection.filterNotNullTo(ArrayList())
            this.database.assertNotSuspendingTransaction()
            this.database.beginTransaction()
            try {
                insertAdapter.insert(iterUse)
                this.database.setTransactionSuccessful()
            } finally {
                this.database.endTransaction()
            }
        }
    }

    /**
     * The result is typed Any? and is whatever CoroutinesRoom.execute returns for the QueryTask,
     * so callers cast it to the type they expect.
     */
    suspend fun getEventsForThread(threadId: Long): Any? {
        // Each row needs a thread_events link, an events row and a destinations row, because those
        // are inner joins. exploration_definition, top_display and criteria are left joins chained
        // through each other. A destination with no exploration definition therefore still yields
        // a row, with all the later columns null. Example: a thread linked to two events, one
        // whose destination names an exploration definition and one whose destination does not,
        // gives two rows; the second row has null exploration, top display and criteria columns.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `events_id`, `events_background_color`, `events_background_color_int`, `events_dashboard_logos_smartphone_url`, `events_dashboard_logos_tablet_url`, `events_description`, `events_description_without_line_breaks`, `events_destination_hash`, `events_foreground_color`, `events_foreground_color_int`, `events_hero_banner_smartphone_url`, `events_hero_banner_table_url`, `events_icon_detail_url`, `events_icon_list_url`, `events_pepper_url`, `events_start_date`, `events_title`, `events_should_be_displayed_as_banner_in_list`, `destinations_hash`, `destinations_destination_type`, `destinations_thread_additional_info_id`, `destinations_comment_children_id`, `destinations_comment_id`, `destinations_comment_parent_id`, `destinations_event_id`, `destinations_exploration_definition_id`, `destinations_group_id`, `destinations_bririnia_campaign_id`, `destinations_merchant_id`, `destinations_thread_id`, `destinations_thread_type`, `destinations_thread_update_id`, `destinations_user_id`, `destinations_append_debug_info_to_body`, `destinations_ask_for_history_item`, `destinations_body`, `destinations_canonical_url`, `destinations_field_name`, `destinations_field_type`, `destinations_group_name`, `destinations_hash_code`, `destinations_bririnia_campaign_url`, `destinations_pre_filled_fields_code`, `destinations_pre_filled_fields_description`, `destinations_pre_filled_fields_title`, `destinations_pre_filled_fields_url`, `destinations_pre_filled_fields_merchant_name`, `destinations_pre_filled_fields_merchant_image_url`, `destinations_pre_filled_fields_image_list`, `destinations_query`, `destinations_recipient`, `destinations_section`, `destinations_subject`, `destinations_tab`, `destinations_url`, `destinations_username`, `destinations_extra_tracking_information`, `destinations_web_view_screen_name`, `destinations_web_view_title`, `destinations_web_view_url`, `exploration_definition_id`, `exploration_definition_whereabouts`, `exploration_definition_tab_set_type`, `exploration_definition_filter_set_type`, `exploration_definition_analytics_screen_name`, `exploration_definition_top_display_id`, `exploration_definition_criteria_hash`, `exploration_definition_is_feed_for_you`, `exploration_definition_screen_view_pixel_url`, `exploration_definition_go_to_thread_id`, `top_display_id`, `top_display_title`, `top_display_image_url`, `top_display_image_placeholder_type`, `top_display_template`, `criteria_hash`, `criteria_query`, `criteria_tab`, `criteria_group_id`, `criteria_merchant_id`, `criteria_event_id`, `criteria_user_id`, `criteria_only_discussions`, `criteria_only_feedback`, `criteria_only_vouchers`, `criteria_only_non_expired`, `criteria_only_online`, `criteria_location_ids`, `criteria_min_price`, `criteria_max_price`, `criteria_whereabouts`, `criteria_unknown_fields` FROM (\n            SELECT *\n            FROM thread_events\n            INNER JOIN events\n                ON thread_events_event_id = events_id\n            INNER JOIN destinations\n                ON destinations_hash = events_destination_hash\n            LEFT JOIN exploration_definition\n                ON exploration_definition_id = destinations_exploration_definition_id\n            LEFT JOIN top_display\n                ON top_display_id = exploration_definition_top_display_id\n            LEFT JOIN criteria\n                ON criteria_hash = exploration_definition_criteria_hash\n            WHERE thread_events_thread_id = ?\n        )",
            1
        )
        // Binds the thread id and creates the signal used to cancel the query.
        statement.bindLong(1, threadId)
        val cancellationSignal = createCancellationSignal()
        // Passing false for the transaction flag runs the query outside a transaction. Cancelling
        // the calling coroutine triggers the signal, so the query can stop early.
        return CoroutinesRoom.execute(
            this.database,
            false,
            cancellationSignal,
            QueryTask(27, this, statement, false)
        )
    }

    /** Removes the thread events whose thread or event is gone. */
    @JvmField
    val cleanupStatement: SearchAndThreadCleanupStatement = SearchAndThreadCleanupStatement(__db, 15)

    /** Runs [cleanupStatement] (the database cleanup step: thread_events); returns the rows deleted. */
    fun deleteAll(): Int {
        // This follows the same order as the other write paths. No suspending transaction may be
        // open on this thread, the statement is acquired first and released last, and rows are
        // removed only if setTransactionSuccessful runs before endTransaction.
        database.assertNotSuspendingTransaction()
        val statement = cleanupStatement.acquire()
        try {
            database.beginTransaction()
            try {
                // With no orphaned links, the statement deletes nothing and 0 is returned.
                val result = statement.executeUpdateDelete()
                database.setTransactionSuccessful()
                return result
            } finally {
                database.endTransaction()
            }
        } finally {
            cleanupStatement.release(statement)
        }
    }
}
