/*
 * Provides Room access to thread updates. A suspending query reads the most relevant update of one
 * thread together with its rich content and thread metadata. A blocking method inserts updates
 * inside a transaction. The query runs through CoroutinesRoom.execute with a cancellation signal,
 * maps columns by fixed position into three entities and wraps them in UpdateEntityAndChildren.
 */
package app.database2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.util.query
import app.entity.RichContentEntity
import app.entity.ThreadMetadata
import app.entity.UpdateEntity
import app.model2.UpdateEntityAndChildren
import java.util.concurrent.Callable

class UpdateDao(__db: PepperDatabase_Impl) {
    val db: RoomDatabase = __db
    /**
     * insertUpdates hands the null-filtered list to this adapter inside its own transaction.
     */
    val updatesInsertAdapter: MultiTableInsertAdapter = MultiTableInsertAdapter(__db, 10)
    val deleteUpdatesStatement: CleanupQuery = CleanupQuery(__db, 0)
    val deleteByThreadIdStatement: CleanupQuery = CleanupQuery(__db, 1)
    val deleteByIdStatement: CleanupQuery = CleanupQuery(__db, 2)
    val deleteAllStatement: CleanupQuery = CleanupQuery(__db, 3)

    /**
     * Returns UpdateEntityAndChildren or null, typed as Any?. The ORDER BY puts top updates first
     * and then the newest, so for updates A (top, created 100) and B (not top, created 200) the
     * method returns A, not the newer B.
     */
    suspend fun findLatestUpdate(threadId: Long): Any? {
        // All three joins are INNER, so an update with no thread row, no rich content row of
        // object type 1, or no metadata row is never returned. The outer SELECT fixes column
        // positions 0–7 for the update, 8–11 for rich content and 12–49 for metadata. The second
        // argument is the number of bind placeholders.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `updates_id`, `updates_thread_id`, `updates_can_edit`, `updates_created`, `updates_priority_update`, `updates_status`, `updates_top_update`, `updates_updated`, `rich_content_object_id`, `rich_content_content`, `rich_content_object_type`, `rich_content_tags_info`, `thread_metadata_id`, `thread_metadata_additional_info_count`, `thread_metadata_can_add_info`, `thread_metadata_can_add_update`, `thread_metadata_can_be_reported`, `thread_metadata_can_claim_code`, `thread_metadata_can_report_expired`, `thread_metadata_can_report_unexpired`, `thread_metadata_can_toggle_expiry`, `thread_metadata_claimed_code`, `thread_metadata_dispatched_from`, `thread_metadata_has_suggested_keywords`, `thread_metadata_has_suggestion_cards`, `thread_metadata_image_list_display_tracking_pixel`, `thread_metadata_insights_clicks`, `thread_metadata_insights_hours_before_next_update`, `thread_metadata_insights_minutes_before_next_update`, `thread_metadata_insights_views`, `thread_metadata_insights_visits`, `thread_metadata_is_locked`, `thread_metadata_is_probably_expired`, `thread_metadata_location_display`, `thread_metadata_location_ids`, `thread_metadata_location_summary`, `thread_metadata_locations_count`, `thread_metadata_must_user_be_logged_in_to_claim_code`, `thread_metadata_new_comments_count`, `thread_metadata_referral_campaign_id`, `thread_metadata_referral_campaign_icon_url`, `thread_metadata_reported`, `thread_metadata_reported_expired`, `thread_metadata_reported_unexpired`, `thread_metadata_should_claim_code_be_displayed`, `thread_metadata_show_first_deal_poster_banner`, `thread_metadata_subscribable`, `thread_metadata_subscribed`, `thread_metadata_tracking_pixel_url`, `thread_metadata_update_count` FROM (\n            SELECT *\n            FROM updates\n            INNER JOIN threads\n                ON updates_thread_id = threads_id\n            INNER JOIN rich_content\n                ON updates_id = rich_content_object_id\n            INNER JOIN thread_metadata\n                ON updates_thread_id = thread_metadata_id\n                AND rich_content_object_type = 1\n            WHERE updates_thread_id = ?\n            ORDER BY updates_top_update DESC,\n                updates_created DESC\n            LIMIT 1\n        )",
            1
        )
        // Fills the single `?` placeholder in the WHERE clause.
        statement.bindLong(1, threadId)
        // Lets cancelling the calling coroutine abort the running SQLite query.
        val cancellationSignal = createCancellationSignal()
        // The false argument means no transaction is opened. The Callable runs off the caller's
        // thread, and its return value becomes this function's result.
        return CoroutinesRoom.execute(db, false, cancellationSignal, Callable {
            // The cursor holds at most one row because of LIMIT 1.
            val _cursor = query(db, statement, false, cancellationSignal)
            try {
                val _result: UpdateEntityAndChildren?
                if (_cursor.moveToFirst()) {
                    // Booleans are stored as integers, and any nonzero value reads as true.
                    // Indices 0–7 must follow the outer SELECT order.
                    val _tmpUpdate = UpdateEntity(_cursor.getLong(0),
                        _cursor.getLong(1),
                        _cursor.getInt(2) != 0,
                        _cursor.getLong(3),
                        _cursor.getInt(4) != 0,
                        _cursor.getString(5),
                        _cursor.getInt(6) != 0,
                        _cursor.getLong(7))
                    val _tmpRichContent = RichContentEntity(_cursor.getLong(8),
                        _cursor.getString(9),
                        _cursor.getInt(10),
                        _cursor.getString(11))
                    // Nullable columns are checked with isNull first, so a NULL stays null instead
                    // of being read as a string or number. Columns 13, 36 and 38 are read as plain
                    // values without that check.
                    val _tmpThreadMetadata = ThreadMetadata(_cursor.getLong(12),
                        _cursor.getLong(13),
                        _cursor.getInt(14) != 0,
                        _cursor.getInt(15) != 0,
                        _cursor.getInt(16) != 0,
                        _cursor.getInt(17) != 0,
                        _cursor.getInt(18) != 0,
                        _cursor.getInt(19) != 0,
                        _cursor.getInt(20) != 0,
                        if (_cursor.isNull(21)) null else _cursor.getString(21),
                        if (_cursor.isNull(22)) null else _cursor.getString(22),
                        _cursor.getInt(23) != 0,
                        _cursor.getInt(24) != 0,
                        if (_cursor.isNull(25)) null else _cursor.getString(25),
                        if (_cursor.isNull(26)) null else _cursor.getString(26),
                        if (_cursor.isNull(27)) null else _cursor.getInt(27),
                        if (_cursor.isNull(28)) null else _cursor.getInt(28),
                        if (_cursor.isNull(29)) null else _cursor.getString(29),
                        if (_cursor.isNull(30)) null else _cursor.getString(30),
                        _cursor.getInt(31) != 0,
                        _cursor.getInt(32) != 0,
                        if (_cursor.isNull(33)) null else _cursor.getString(33),
                        if (_cursor.isNull(34)) null else _cursor.getString(34),
                        if (_cursor.isNull(35)) null else _cursor.getString(35),
                        _cursor.getInt(36),
                        _cursor.getInt(37) != 0,
                        _cursor.getLong(38),
                        if (_cursor.isNull(39)) null else _cursor.getLong(39),
                        if (_cursor.isNull(40)) null else _cursor.getString(40),
                        _cursor.getInt(41) != 0,
                        _cursor.getInt(42) != 0,
                        _cursor.getInt(43) != 0,
                        _cursor.getInt(44) != 0,
                        _cursor.getInt(45) != 0,
                        _cursor.getInt(46) != 0,
                        _cursor.getInt(47) != 0,
                        if (_cursor.isNull(48)) null else _cursor.getString(48),
                        _cursor.getInt(49))
                    _result = UpdateEntityAndChildren(_tmpUpdate, _tmpRichContent, _tmpThreadMetadata)
                } else {
                    // No matching row means no update for this thread, or none that survives the
                    // inner joins.
                    _result = null
                }
                _result
            } finally {
                // Runs even when mapping throws, so the cursor is always closed and the statement
                // goes back to Room's pool. This one-shot query needs the statement only once.
                _cursor.close()
                statement.release()
            }
        })
    }

    /**
     * A null collection is ignored entirely, and null elements are dropped before insertion.
     */
    fun insertUpdates(updates: Collection<*>?) {
        if (updates != null) {
            val list = updates.filterNotNull()
            // Fails when called inside a coroutine-based Room transaction on this thread, where
            // this blocking transaction must not be opened.
            db.assertNotSuspendingTransaction()
            // Begins a transaction even when the filtered list is empty.
            db.beginTransaction()
            try {
                updatesInsertAdapter.insert(list)
                // Reached only if insert did not throw. Without it, endTransaction rolls back
                // every row of the batch.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
