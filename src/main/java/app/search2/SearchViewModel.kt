/*
 * Drives the search-suggestions screen: each text edit becomes criteria on queryFlow, a background
 * collector runs a suggestions search per criteria, and each load result is posted as the screen
 * state. Submitting also signals queryChannel, whose observer hands the criteria to
 * onQuerySubmitted, which sends ShowSearchResults only for a text query. Suggestion and section
 * clicks become navigation commands on events, while analytics, impression pixels and history
 * deletion run on the background dispatcher. Both observers start in init inside viewModelScope,
 * so they stop when the view model is cleared.
 */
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

import app.list.StableIdRegistry

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Loadable
import app.paging2.Success
import app.display.ResourceId
import app.threaddetail2.Logger
import app.logging.LogCategory
import com.tippingcanoe.hukd.R

import app.common.navigation.OpenDestination

import search.adapter.item.DestinationDataHolder
import search.adapter.item.ViewAllDataHolder

import app.paging2.Marker

import app.tracking.EventTracker
import app.analytics.event.CompositeTrackingPixelEvent
import app.threaddetail.DestinationHolder
import app.threaddetail.ThreadHeaderDataHolder

import com.pelnono.searchview.SearchView

class SearchViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcher: CoroutineDispatcherProvider,
    private val uniqueIdProvider: StableIdRegistry,
    private val timeProvider: Marker,
    private val analyticsDispatcher: EventTracker,
    internal val searchSuggestionsAnalyticsHelper: AnalyticsEventHandler,
    internal val getSearchSuggestions: GetSearchSuggestionsUseCase,
    internal val deleteSearchHistoryItem: DeleteSearchHistoryItemUseCase,
) : ViewModel(), SearchView.OnQueryTextListener {

    /**
     * Screen state, posted from background coroutines with postValue; it starts as CommentActions
     * in init.
     */
    internal val mutableState = MutableLiveData<SearchSuggestionsViewState>()
    val state: MutableLiveData<SearchSuggestionsViewState> = mutableState

    /**
     * Navigation and result commands for the view; set directly on click paths, posted from
     * background ones.
     */
    private val mutableEvents = SingleLiveEvent<SearchCommand>()
    val events: SingleLiveEvent<SearchCommand> = mutableEvents

    /**
     * Restored in init from saved state, or empty when none was saved.
     */
    internal var query: String = ""
    /**
     * As a StateFlow it drops an emit equal to its current value; e.g. typing "a" then clearing to
     * "" yields BlankCriteria twice, and collectors see only the first.
     */
    internal val queryFlow = MutableStateFlow<SearchCriteria>(EmptyCriteria)
    /**
     * No replay: emit waits for current collectors, and the signal is lost if none is collecting
     * yet.
     */
    internal val queryChannel = MutableSharedFlow<Unit>()
    /**
     * The running suggestions search; lateinit until the first launchSearch call.
     */
    private lateinit var searchJob: Job

    init {
        mutableState.setValue(CommentActions)
        with(savedStateHandle) {
            query = get<String>(KEY_SEARCH_QUERY) ?: ""
        }
        // Two separate launches, since each observer suspends until its child work ends and would
        // otherwise block the other.
        viewModelScope.launch(coroutineDispatcher.background) {
            observeSuggestions(::onSuggestionsReceived)
        }
        viewModelScope.launch(coroutineDispatcher.background) {
            observeQuerySubmitted(::onQuerySubmitted)
        }
    }

    /** Each edit of the search field becomes the query criteria (QueryEmitLambda). */
    override fun onQueryTextChange(newText: String): Boolean {
        // Launched because emitting is a suspend call; the listener itself returns at once.
        viewModelScope.launch(coroutineDispatcher.background) {
            QueryEmitLambda(newText, this@SearchViewModel)()
        }
        return true
    }

    /** A submitted query is signalled on queryChannel; its observer shows the results. */
    override fun onQueryTextSubmit(query: String): Boolean {
        viewModelScope.launch(coroutineDispatcher.background) {
            QueryEmitLambda(query, this@SearchViewModel)()
            // Sent after the criteria, so queryFlow already holds this query when the signal goes
            // out.
            queryChannel.emit(Unit)
        }
        return true
    }

    fun onSuggestionClicked(
        destination: Destination,
        onClickEvent: OcularOnClickEvent?,
    ) {
        // Navigation is set at once on the calling thread; only recording the click moves to the
        // background.
        mutableEvents.setValue(GlobalSearchCommand(OpenDestination(destination, "thread_suggestion", "search_suggest", null)))
        viewModelScope.launch(coroutineDispatcher.background) {
            recordSuggestion(onClickEvent)
        }
    }

    /** A shown two-line suggestion sends its impression pixel, when it has one. */
    fun onSuggestionShown(dataHolder: DestinationHolder) {
        dataHolder.impressionTrackingPixelUrl?.let { analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(it, "search_suggest")) }
    }

    /** A shown thread suggestion sends its impression pixel, when it has one. */
    fun onThreadSuggestionShown(dataHolder: ThreadHeaderDataHolder) {
        dataHolder.impressionTrackingPixelUrl?.let { analyticsDispatcher.dispatch(CompositeTrackingPixelEvent(it, "search_suggest")) }
    }

    fun onSuggestionItemSelected(dataHolder: DestinationDataHolder) {
        // Without a destination nothing opens, but the analytics call below still runs, with a
        // null hash when there is no click event.
        if (dataHolder.destination != null) {
            mutableEvents.setValue(GlobalSearchCommand(OpenDestination(dataHolder.destination, "search_suggestion_item", "search_suggest", null)))
        }
        viewModelScope.launch(coroutineDispatcher.background) {
            val analyticsHash = dataHolder.analyticsOnClickEvent?.hash
            searchSuggestionsAnalyticsHelper(analyticsHash)
        }
    }

    fun onSuggestionSectionSelected(dataHolder: ViewAllDataHolder) {
        mutableEvents.setValue(GlobalSearchCommand(OpenDestination(dataHolder.viewAllDestination, "search_suggestion_section", "search_suggest", null)))
    }

    /** Runs the suggestions search for each criteria queryFlow takes (SearchTaskLauncher). */
    internal suspend fun observeSuggestions(search: suspend (SearchCriteria) -> Flow<Loadable>) =
        coroutineScope { with(SearchTaskLauncher(this@SearchViewModel, search)) { launch() } }

    /** The search for one criteria (SearchCriteriaHandler). */
    internal suspend fun onSuggestionsReceived(criteria: SearchCriteria): Flow<Loadable> =
        SearchCriteriaHandler(this)(criteria)

    /** A new criteria cancels the search still running for the previous one. */
    internal fun launchSearch(scope: CoroutineScope, search: suspend (SearchCriteria) -> Flow<Loadable>, criteria: SearchCriteria) {
        // isInitialized skips the first call, when no search exists yet; cancel only asks the old
        // coroutine to stop.
        if (::searchJob.isInitialized) searchJob.cancel()
        searchJob = scope.launch { SearchStateUpdater(search, criteria, this@SearchViewModel).update() }
    }

    /** Each load state of the suggestions becomes the screen's state. */
    internal fun onSuggestionsLoaded(loadable: Loadable) {
        // Data of any other type leaves the state unchanged.
        when (val data = loadable.data) {
            is Success -> {
                // The value must be a List here, or this cast throws ClassCastException.
                val rows = data.value as List<Any>
                // Empty rows count as no results only once the status is LOADED; e.g. an empty
                // list under any other status keeps the previous state shown.
                if (rows.isNotEmpty()) {
                    mutableState.postValue(SearchResults(rows))
                } else if (loadable.state == LoadStatus.LOADED) {
                    mutableState.postValue(SearchFailure)
                }
            }
            is Failure -> {
                // The failure is logged, and the screen shows a fixed error title instead of rows.
                Logger.error(LogCategory.SEARCH, "SearchSuggestionsViewModel", "search(): error = ${data.value}")
                mutableState.postValue(MessageViewState(ResourceId(R.string.empty_title_error)))
            }
        }
    }

    /** Each submitted query is handed on with the criteria it was typed as (SearchBootstrap). */
    internal suspend fun observeQuerySubmitted(handler: (SearchCriteria) -> Unit) =
        coroutineScope { with(SearchBootstrap(this@SearchViewModel, handler)) { run() } }

    /** A submitted text query shows its results; an empty or one-character query shows none. */
    internal fun onQuerySubmitted(criteria: SearchCriteria) {
        // BlankCriteria and EmptyCriteria post nothing, so submitting one character or less opens
        // no results.
        if (criteria is SearchQuery) {
            mutableEvents.postValue(ShowSearchResults(criteria.query))
        }
    }

    /**
     * coroutineScope returns only after SuggestionFetcher's child work ends; the click event may
     * be null.
     */
    internal suspend fun recordSuggestion(onClickEvent: OcularOnClickEvent?) =
        coroutineScope { with(SuggestionFetcher(this@SearchViewModel, onClickEvent)) { fetch() } }

    /** A history row's delete button removes that entry from the search history. */
    fun onItemDeleteButtonClicked(dataHolder: DestinationDataHolder) {
        viewModelScope.launch(coroutineDispatcher.background) {
            with(ThreadDetailSuspendAction(this@SearchViewModel, dataHolder)) { run() }
        }
    }

    companion object {
        /**
         * Saved-state key read once in init to restore the query.
         */
        private const val KEY_SEARCH_QUERY = "state:query"
    }
}
