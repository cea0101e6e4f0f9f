package app.search2

import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.display.OcularOnClickEvent

import kotlinx.coroutines.Job

import com.pelnono.presentation.model.Destination

import app.flow2.CoroutineDispatcherProvider

import app.adapters2.ObjectHolder

import app.list.StableIdRegistry

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import app.common.navigation.OpenDestination

import search.adapter.item.DestinationDataHolder
import search.adapter.item.ViewAllDataHolder

import app.dispatch.CompoundDrawableSpan

import app.paging2.Marker

import app.tracking.EventTracker

import com.pelnono.searchview.SearchView

class SearchViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcher: CoroutineDispatcherProvider,
    private val uniqueIdProvider: StableIdRegistry,
    private val timeProvider: Marker,
    private val analyticsDispatcher: EventTracker,
    internal val searchSuggestionsAnalyticsHelper: AnalyticsEventHandler,
    internal val getSearchSuggestions: CompoundDrawableSpan,
    internal val deleteSearchHistoryItem: ObjectHolder,
) : ViewModel(), SearchView.OnQueryTextListener {

    internal val mutableState = MutableLiveData<SearchSuggestionsViewState>()
    val state: MutableLiveData<SearchSuggestionsViewState> = mutableState

    /**
     * Buffers one command, so a navigation event emitted before the screen collects is kept rather
     * than dropped.
     */
    private val mutableEvents = SingleLiveEvent<SearchCommand>()
    val events: SingleLiveEvent<SearchCommand> = mutableEvents

    internal var query: String = ""
    internal val queryFlow = MutableStateFlow<SearchCriteria>(EmptyCriteria)
    internal val queryChannel = MutableSharedFlow<Unit>()
    private lateinit var searchJob: Job

    init {
        mutableState.setValue(CommentActions)
        with(savedStateHandle) {
            // Restores the last query from saved state so it survives process death; a missing
            // entry falls back to an empty query.
            query = get<String>(KEY_SEARCH_QUERY) ?: ""
        }
        // Suggestions and query submission are observed in separate coroutines so a slow
        // suggestion load never blocks submission handling.
        viewModelScope.launch(coroutineDispatcher.background) {
            observeSuggestions(::onSuggestionsReceived)
        }
        viewModelScope.launch(coroutineDispatcher.background) {
            observeQuerySubmitted(::onQuerySubmitted)
        }
    }

    /** Each edit of the search field becomes the query criteria (QueryEmitLambda). */
    override fun onQueryTextChange(newText: String): Boolean {
        viewModelScope.launch(coroutineDispatcher.background) {
            QueryEmitLambda(newText, this@SearchViewModel)()
        }
        return true
    }

    /** A submitted query is signalled on queryChannel; its observer shows the results. */
    override fun onQueryTextSubmit(query: String): Boolean {
        viewModelScope.launch(coroutineDispatcher.background) {
            queryChannel.emit(Unit)
        }
        return true
    }

    fun onSuggestionClicked(
        destination: Destination,
        onClickEvent: OcularOnClickEvent,
    ) {
        // Navigation is emitted before the analytics call is launched, so opening the destination
        // never waits on recording.
        mutableEvents.setValue(GlobalSearchCommand(OpenDestination(destination, "thread_suggestion", "search_suggest", null)))
        viewModelScope.launch(coroutineDispatcher.background) {
            recordSuggestion(onClickEvent)
        }
    }

    fun onSuggestionItemSelected(dataHolder: DestinationDataHolder) {
        // Items without a destination only log the click; nothing is navigated to.
        if (dataHolder.destination != null) {
            mutableEvents.setValue(GlobalSearchCommand(OpenDestination(dataHolder.destination, "search_suggestion_item", "search_suggest", null)))
        }
        viewModelScope.launch(coroutineDispatcher.background) {
            // A null click event passes a null hash to the logger rather than skipping the log.
            val analyticsHash = dataHolder.analyticsOnClickEvent?.hash
            searchSuggestionsAnalyticsHelper(analyticsHash)
        }
    }

    fun onSuggestionSectionSelected(dataHolder: ViewAllDataHolder) {
        // Section selection opens the view-all destination and logs nothing.
        mutableEvents.setValue(GlobalSearchCommand(OpenDestination(dataHolder.viewAllDestination, "search_suggestion_section", "search_suggest", null)))
    }

    companion object {
        private const val KEY_SEARCH_QUERY = "state:query"
    }
}
