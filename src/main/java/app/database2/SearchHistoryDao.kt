package app.database2

import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.Dispatchers
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow
import eg.FlowUtils
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

/**
 * Data access for search history items with their display and optional click event.
 */
class SearchHistoryDao(database: PepperDatabase_Impl) {
    val database: RoomDatabase

    val deleteAdapter: SearchAndThreadCleanupStatement

    val updateAdapter: SearchAndThreadCleanupStatement

    val clearAdapter: SearchAndThreadCleanupStatement

    init {
        this.database = database
        // This insertion adapter and the variant 1 cleanup statement are built but not stored.
        ModelInsertionAdapter(database, 28)
        this.deleteAdapter = SearchAndThreadCleanupStatement(database, 0)
        SearchAndThreadCleanupStatement(database, 1)
        this.updateAdapter = SearchAndThreadCleanupStatement(database, 2)
        this.clearAdapter = SearchAndThreadCleanupStatement(database, 3)
    }

    fun observeSearchHistory(
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
        destinationDao: DestinationDao,
    ): Flow<Any> {
        // Newest items come first, limited by the bound parameter; the INNER JOIN drops items
        // without a matching display.
        val _sql: String = "\n" +
            "            SELECT *\n" +
            "            FROM search_history_item\n" +
            "            INNER JOIN search_display\n" +
            "                ON search_history_item_display_id = search_display_id\n" +
            "            LEFT JOIN ocular_on_click_event\n" +
            "                ON ocular_on_click_event_hash = search_history_item_on_click_analytics_event_hash\n" +
            "            ORDER BY search_history_item_date_in_millis DESC\n" +
            "            LIMIT ?\n" +
            "        "
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        // The LIMIT is bound to 5, so at most five history items are emitted.
        _statement.bindLong(_argIndex, 5)
        // Changes to any of the three joined tables trigger a new query run.
        val _flow = CoroutinesRoom.createFlow(database, false, arrayOf(
                "search_history_item",
                "search_display",
                "ocular_on_click_event"
            ), CommentListLoader3(
                14,
                this,
                _statement
            ))
        // Conflation drops intermediate results when the collector is slower than table changes,
        // keeping only the latest.
        val _tmp = FlowUtils.conflate(SearchHistoryFlow(_flow, destinationDao, 1))
        // Query and mapping run on the IO dispatcher, away from the collector's thread.
        return FlowUtils.flowOn(_tmp, Dispatchers.IO)
    }
}
