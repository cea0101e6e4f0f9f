package search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.paging2.Marker
import app.search2.AnalyticsEventHandler
import app.search2.DeleteSearchHistoryItemUseCase
import app.search2.GetSearchSuggestionsUseCase
import app.search2.SearchViewModel
import app.tracking.EventTracker
import viewmodel.AssistedViewModelFactory

/**
 * Builds the search suggestions view model (app.search2.SearchViewModel, which the main screen and
 * the search screen call SearchSuggestionsViewModel) over the screen's saved state.
 */
class SearchSuggestionViewModelFactory(
    private val coroutineDispatcher: CoroutineDispatcherProvider,
    private val uniqueIdProvider: StableIdRegistry,
    private val timeProvider: Marker,
    private val analyticsDispatcher: EventTracker,
    private val searchSuggestionsAnalyticsHelper: AnalyticsEventHandler,
    private val getSearchSuggestions: GetSearchSuggestionsUseCase,
    private val deleteSearchHistoryItem: DeleteSearchHistoryItemUseCase,
) : AssistedViewModelFactory {

    override fun create(handle: SavedStateHandle): ViewModel = SearchViewModel(
        handle,
        coroutineDispatcher,
        uniqueIdProvider,
        timeProvider,
        analyticsDispatcher,
        searchSuggestionsAnalyticsHelper,
        getSearchSuggestions,
        deleteSearchHistoryItem,
    )
}
