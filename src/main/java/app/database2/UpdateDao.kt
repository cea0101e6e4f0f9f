package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.pelnono.database.PepperDatabase_Impl

/**
 * Runs the update queries and writes on the shared database through prepared adapters and
 * statements.
 */
class UpdateDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    val updatesInsertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 10)
    val deleteUpdatesStatement: CleanupQuery = CleanupQuery(__db, 0)
    val deleteByThreadIdStatement: CleanupQuery = CleanupQuery(__db, 1)
    val deleteByIdStatement: CleanupQuery = CleanupQuery(__db, 2)
    val deleteAllStatement: CleanupQuery = CleanupQuery(__db, 3)

    suspend fun findLatestUpdate(threadId: Long): Any? {
        // Top updates sort before others, then the newest by creation time. LIMIT 1 returns at
        // most one update. The inner joins drop an update that has no thread, no rich content of
        // object type 1 or no thread metadata, so such a thread yields no row.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `updates_id`, `updates_thread_id`, `updates_can_edit`, `updates_created`, `updates_priority_update`, `updates_status`, `updates_top_update`, `updates_updated`, `rich_content_object_id`, `rich_content_content`, `rich_content_object_type`, `rich_content_tags_info`, `thread_metadata_id`, `thread_metadata_additional_info_count`, `thread_metadata_can_add_info`, `thread_metadata_can_add_update`, `thread_metadata_can_be_reported`, `thread_metadata_can_claim_code`, `thread_metadata_can_report_expired`, `thread_metadata_can_report_unexpired`, `thread_metadata_can_toggle_expiry`, `thread_metadata_claimed_code`, `thread_metadata_dispatched_from`, `thread_metadata_has_suggested_keywords`, `thread_metadata_has_suggestion_cards`, `thread_metadata_image_list_display_tracking_pixel`, `thread_metadata_insights_clicks`, `thread_metadata_insights_hours_before_next_update`, `thread_metadata_insights_minutes_before_next_update`, `thread_metadata_insights_views`, `thread_metadata_insights_visits`, `thread_metadata_is_locked`, `thread_metadata_is_probably_expired`, `thread_metadata_location_display`, `thread_metadata_location_ids`, `thread_metadata_location_summary`, `thread_metadata_locations_count`, `thread_metadata_must_user_be_logged_in_to_claim_code`, `thread_metadata_new_comments_count`, `thread_metadata_referral_campaign_id`, `thread_metadata_referral_campaign_icon_url`, `thread_metadata_reported`, `thread_metadata_reported_expired`, `thread_metadata_reported_unexpired`, `thread_metadata_should_claim_code_be_displayed`, `thread_metadata_show_first_deal_poster_banner`, `thread_metadata_subscribable`, `thread_metadata_subscribed`, `thread_metadata_tracking_pixel_url`, `thread_metadata_update_count` FROM (\n            SELECT *\n            FROM updates\n            INNER JOIN threads\n                ON updates_thread_id = threads_id\n            INNER JOIN rich_content\n                ON updates_id = rich_content_object_id\n            INNER JOIN thread_metadata\n                ON updates_thread_id = thread_metadata_id\n                AND rich_content_object_type = 1\n            WHERE updates_thread_id = ?\n            ORDER BY updates_top_update DESC,\n                updates_created DESC\n            LIMIT 1\n        )",
            1
        )
        // Binds the single placeholder, the thread id; the index starts at 1.
        statement.bindLong(1, threadId)
        // The signal lets the running query be cancelled when the calling coroutine is cancelled.
        val cancellationSignal = createCancellationSignal()
        // False means the query runs without wrapping it in a transaction.
        return CoroutinesRoom.execute(db, false, cancellationSignal, DaoQueryCallable(22, this, statement))
    }

    /**
     * A null collection does nothing, and null elements are dropped before inserting.
     */
    fun insertUpdates(updates: Collection<*>?) {
        if (updates != null) {
            val list = updates.filterNotNull()
            // This blocking call must not run inside a suspending transaction, so it is checked
            // before the transaction starts.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            try {
                updatesInsertAdapter.insert(list)
                // If the insert throws, this line is skipped and endTransaction rolls back the
                // whole batch, so either all updates are written or none.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
