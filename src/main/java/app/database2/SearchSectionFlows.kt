package app.database2

import app.flow2.CoroutineDispatcherProvider
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import androidx.room.CoroutinesRoom

/**
 * The search-suggestion DAO. Its one method, observeSearchSection, builds the observable list of
 * search sections for one criteria hash with the items of each section attached downstream.
 */
class SearchSectionFlows
