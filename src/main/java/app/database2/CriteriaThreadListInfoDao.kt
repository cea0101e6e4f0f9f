/*
 * Reads and watches the stored info of one criteria-based thread list, keyed by its criteria hash.
 * criteriaThreadListInfo is a one-shot suspend read of the info row. observeByCriteriaHash returns
 * a Flow of the joined exploration definition, top display and criteria; it emits again whenever
 * any of the four tables changes, and CursorCallable does the row mapping. runInTransaction passes
 * the hash to a QueryTask that Room runs inside a transaction.
 */
package app.database2

import app.database.query.QueryTask
import com.pelnono.database.PepperDatabase_Impl
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.CriteriaThreadListInfoEntity
import app.model.SortDirection
import java.util.concurrent.Callable

class CriteriaThreadListInfoDao(
    database: PepperDatabase_Impl,
) {
    /**
     * Typed as RoomDatabase. CursorCallable reads it through its owner to run its queries, so it
     * has to stay visible to that class.
     */
    val database: RoomDatabase

    val insertAdapter: ModelInsertionAdapter

    val updateAdapter: CleanupStatement

    val deleteAdapter: CleanupStatement

    /**
     * Every field is assigned exactly once here, and all three adapters are built on the same
     * database passed to the constructor.
     */
    init {
        this.database = database
        this.insertAdapter = ModelInsertionAdapter(database, 0)
        this.updateAdapter = CleanupStatement(database, 0)
        this.deleteAdapter = CleanupStatement(database, 1)
    }

    suspend fun runInTransaction(
        criteriaHash: String,
    ) {
        val task = QueryTask(20, this, criteriaHash, false)
        // The true argument makes Room run the task inside a transaction, so whatever the task
        // does commits or rolls back as one unit.
        CoroutinesRoom.execute(database, true, task)
    }

    fun observeByCriteriaHash(
        criteriaHash: String,
    ): Flow<Any?> {
        // The columns are listed explicitly and in a fixed order because CursorCallable variant 2
        // reads them by position (0 to 31), not by name. The inner LEFT JOINs leave the
        // definition, top display or criteria columns null when the matching row is missing.
        val _sql: String = "SELECT `exploration_definition_id`, `exploration_definition_whereabouts`, `exploration_definition_tab_set_type`, `exploration_definition_filter_set_type`, `exploration_definition_analytics_screen_name`, `exploration_definition_top_display_id`, `exploration_definition_criteria_hash`, `exploration_definition_is_feed_for_you`, `exploration_definition_screen_view_pixel_url`, `exploration_definition_go_to_thread_id`, `top_display_id`, `top_display_title`, `top_display_image_url`, `top_display_image_placeholder_type`, `top_display_template`, `criteria_hash`, `criteria_query`, `criteria_tab`, `criteria_group_id`, `criteria_merchant_id`, `criteria_event_id`, `criteria_user_id`, `criteria_only_discussions`, `criteria_only_feedback`, `criteria_only_vouchers`, `criteria_only_non_expired`, `criteria_only_online`, `criteria_location_ids`, `criteria_min_price`, `criteria_max_price`, `criteria_whereabouts`, `criteria_unknown_fields` FROM (\n" +
            "            SELECT *\n" +
            "            FROM criteria_thread_list_info\n" +
            "            LEFT JOIN exploration_definition\n" +
            "                ON criteria_thread_list_info_exploration_definition_id = exploration_definition_id\n" +
            "            LEFT JOIN top_display\n" +
            "                ON top_display_id = exploration_definition_top_display_id\n" +
            "            LEFT JOIN criteria\n" +
            "                ON criteria_hash = exploration_definition_criteria_hash\n" +
            "            WHERE criteria_thread_list_info_criteria_hash = ?\n" +
            "        )"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // Index 1 binds the single ? in the WHERE clause, because SQLite parameter indices start
        // at 1.
        _statement.bindString(_argIndex, criteriaHash)
        // false means the query runs without a transaction. The flow re-runs the query whenever
        // any of the four listed tables is invalidated. Variant 2 keeps the bound statement across
        // these runs instead of releasing it after the first one.
        return CoroutinesRoom.createFlow(database, false, arrayOf(
                "criteria_thread_list_info",
                "exploration_definition",
                "top_display",
                "criteria"
            ), CursorCallable(this, _statement, 2))
    }

    /** The stored info row of one criteria list (its sort order, sync date, definition), or null. */
    suspend fun criteriaThreadListInfo(criteriaHash: String): CriteriaThreadListInfoEntity? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM criteria_thread_list_info WHERE criteria_thread_list_info_criteria_hash = ?", 1)
        _statement.bindString(1, criteriaHash)
        // The signal lets a cancelled coroutine abort the query while it is running.
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
            val _cursor = query(database, _statement, false, _cancellationSignal)
            try {
                // An empty result returns null, and only the first matching row is read.
                if (!_cursor.moveToFirst()) return@Callable null
                val _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "criteria_thread_list_info_sort_order")
                val _cursorIndexOfDefinitionId = getColumnIndexOrThrow(_cursor, "criteria_thread_list_info_exploration_definition_id")
                // Here an unrecognised or null sort order quietly gives null. CursorCallable
                // variants 0 and 1 throw IllegalStateException for the same case.
                val _tmpSortOrder = SortDirection.fromValue(_cursor.getString(_cursorIndexOfSortOrder))
                    ?: return@Callable null
                // Hash, sort order and sync date are required; only the definition id is checked
                // with isNull and may come back null.
                CriteriaThreadListInfoEntity(
                    _cursor.getString(getColumnIndexOrThrow(_cursor, "criteria_thread_list_info_criteria_hash")),
                    _tmpSortOrder,
                    _cursor.getLong(getColumnIndexOrThrow(_cursor, "criteria_thread_list_info_sync_date_in_milliseconds")),
                    if (_cursor.isNull(_cursorIndexOfDefinitionId)) null else _cursor.getString(_cursorIndexOfDefinitionId))
            } finally {
                // The finally block also runs on the early return@Callable null exits, so cursor
                // and statement are always freed after this single read.
                _cursor.close()
                _statement.release()
            }
        })
    }
}
