/*
 * Exposes the recent search history as a Flow that re-runs one joined query whenever any of its
 * three tables changes. Each run maps the rows into SearchHistoryItemEntityAndChildren, newest
 * first and capped at five. The list is then passed through DestinationMappingFlow together with
 * destinationDao, conflated, and moved to the IO dispatcher. The constructor builds its insertion
 * and cleanup statement objects on the same database it queries.
 */
package app.database2

import app.flow2.CoroutineDispatcherProvider
import kotlinx.coroutines.Dispatchers
import com.pelnono.database.PepperDatabase_Impl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.entity.OcularOnClickEventEntity
import app.entity.SearchDisplayEntity
import app.entity.SearchHistoryItemEntity
import app.model2.SearchHistoryItemEntityAndChildren
import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate
import java.util.concurrent.Callable
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class SearchHistoryDao(database: PepperDatabase_Impl) {
    val database: RoomDatabase

    val deleteAdapter: SearchAndThreadCleanupStatement

    val updateAdapter: SearchAndThreadCleanupStatement

    val clearAdapter: SearchAndThreadCleanupStatement

    init {
        this.database = database
        ModelInsertionAdapter(database, 28)
        this.deleteAdapter = SearchAndThreadCleanupStatement(database, 0)
        SearchAndThreadCleanupStatement(database, 1)
        this.updateAdapter = SearchAndThreadCleanupStatement(database, 2)
        this.clearAdapter = SearchAndThreadCleanupStatement(database, 3)
    }

    fun observeSearchHistory(
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
        destinationDao: DestinationDao,
    ): Flow<Any?> {
        // The INNER JOIN drops history items whose search_display row is missing. The LEFT JOIN
        // keeps items without an analytics event and leaves the event columns NULL. The rows are
        // ordered newest first before LIMIT cuts the list.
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
        // The limit is fixed at 5. For example, with eight stored items only the five with the
        // largest date_in_millis are emitted.
        _statement.bindLong(_argIndex, 5)
        // createFlow re-runs the callable whenever a listed table is invalidated. A joined table
        // left out of this array would not trigger updates.
        val _flow = CoroutinesRoom.createFlow(database, false, arrayOf(
                "search_history_item",
                "search_display",
                "ocular_on_click_event"
            ), object : Callable<List<SearchHistoryItemEntityAndChildren>> {
                override fun call(): List<SearchHistoryItemEntityAndChildren> {
                    val _cursor = query(database, _statement, false, null)
                    // The statement is reused on every re-query, so the finally block closes only
                    // the cursor and never releases the statement.
                    try {
                        val _cursorIndexOfSearchHistoryItem_Id = getColumnIndexOrThrow(_cursor, "search_history_item_id")
                        val _cursorIndexOfSearchHistoryItem_DateInMillis = getColumnIndexOrThrow(_cursor, "search_history_item_date_in_millis")
                        val _cursorIndexOfSearchHistoryItem_DisplayId = getColumnIndexOrThrow(_cursor, "search_history_item_display_id")
                        val _cursorIndexOfSearchHistoryItem_DestinationHash = getColumnIndexOrThrow(_cursor, "search_history_item_destination_hash")
                        val _cursorIndexOfSearchHistoryItem_OnClickAnalyticsEventHash = getColumnIndexOrThrow(_cursor, "search_history_item_on_click_analytics_event_hash")
                        val _cursorIndexOfSearchDisplay_Id = getColumnIndexOrThrow(_cursor, "search_display_id")
                        val _cursorIndexOfSearchDisplay_Title = getColumnIndexOrThrow(_cursor, "search_display_title")
                        val _cursorIndexOfSearchDisplay_ImageUrl = getColumnIndexOrThrow(_cursor, "search_display_image_url")
                        val _cursorIndexOfSearchDisplay_Template = getColumnIndexOrThrow(_cursor, "search_display_template")
                        val _cursorIndexOfSearchDisplay_ImagePlaceholderType = getColumnIndexOrThrow(_cursor, "search_display_image_placeholder_type")
                        val _cursorIndexOfSearchDisplay_Subtitle = getColumnIndexOrThrow(_cursor, "search_display_subtitle")
                        val _cursorIndexOfSearchDisplay_ThreadListType = getColumnIndexOrThrow(_cursor, "search_display_thread_list_type")
                        val _cursorIndexOfOcularOnClickEvent_Hash = getColumnIndexOrThrow(_cursor, "ocular_on_click_event_hash")
                        val _cursorIndexOfOcularOnClickEvent_EventName = getColumnIndexOrThrow(_cursor, "ocular_on_click_event_event_name")
                        val _cursorIndexOfOcularOnClickEvent_EventData = getColumnIndexOrThrow(_cursor, "ocular_on_click_event_event_data")
                        // The list is sized from the cursor's row count, which the LIMIT keeps at
                        // five or fewer.
                        val _result = ArrayList<SearchHistoryItemEntityAndChildren>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            // Each row becomes one item. Display template and placeholder type are
                            // required: a NULL or unmatched value makes checkNotNull throw
                            // IllegalStateException, and that emission fails. The click event is
                            // null only when all three of its columns are NULL, which is how the
                            // LEFT JOIN marks a missing event.
                            _result.add(SearchHistoryItemEntityAndChildren(
                                SearchHistoryItemEntity(_cursor.getString(_cursorIndexOfSearchHistoryItem_Id), _cursor.getLong(_cursorIndexOfSearchHistoryItem_DateInMillis), _cursor.getString(_cursorIndexOfSearchHistoryItem_DisplayId), _cursor.getString(_cursorIndexOfSearchHistoryItem_DestinationHash), if (_cursor.isNull(_cursorIndexOfSearchHistoryItem_OnClickAnalyticsEventHash)) null else _cursor.getString(_cursorIndexOfSearchHistoryItem_OnClickAnalyticsEventHash)),
                                SearchDisplayEntity(_cursor.getString(_cursorIndexOfSearchDisplay_Id), if (_cursor.isNull(_cursorIndexOfSearchDisplay_Title)) null else _cursor.getString(_cursorIndexOfSearchDisplay_Title), if (_cursor.isNull(_cursorIndexOfSearchDisplay_ImageUrl)) null else _cursor.getString(_cursorIndexOfSearchDisplay_ImageUrl), checkNotNull((if (_cursor.isNull(_cursorIndexOfSearchDisplay_Template)) null else _cursor.getString(_cursorIndexOfSearchDisplay_Template))?.let { v -> TopDisplayTemplate.entries.firstOrNull { it.value == v } }) { "Expected NON-NULL 'TopDisplayTemplate', but it was NULL." }, checkNotNull((if (_cursor.isNull(_cursorIndexOfSearchDisplay_ImagePlaceholderType)) null else _cursor.getString(_cursorIndexOfSearchDisplay_ImagePlaceholderType))?.let { v -> ImagePlaceholderType.entries.firstOrNull { it.value == v } }) { "Expected NON-NULL 'ImagePlaceholderType', but it was NULL." }, if (_cursor.isNull(_cursorIndexOfSearchDisplay_Subtitle)) null else _cursor.getString(_cursorIndexOfSearchDisplay_Subtitle), if (_cursor.isNull(_cursorIndexOfSearchDisplay_ThreadListType)) null else _cursor.getLong(_cursorIndexOfSearchDisplay_ThreadListType)),
                                if (_cursor.isNull(_cursorIndexOfOcularOnClickEvent_Hash) && _cursor.isNull(_cursorIndexOfOcularOnClickEvent_EventName) && _cursor.isNull(_cursorIndexOfOcularOnClickEvent_EventData)) null else OcularOnClickEventEntity(_cursor.getString(_cursorIndexOfOcularOnClickEvent_Hash), _cursor.getString(_cursorIndexOfOcularOnClickEvent_EventName), _cursor.getString(_cursorIndexOfOcularOnClickEvent_EventData)),
                            ))
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The statement is released only when this callable is garbage-collected, because
                // call() may run many times while the flow is active.
                protected fun finalize() {
                    _statement.release()
                }
            })
        // conflate keeps only the latest list when the collector is slower than the updates, so
        // intermediate histories can be skipped.
        val _tmp = DestinationMappingFlow(_flow, destinationDao, 1).conflate()
        // flowOn runs the upstream query, mapping and destination step on Dispatchers.IO, while
        // collectors receive results in their own context.
        return _tmp.flowOn(Dispatchers.IO)
    }
}
