package presentation.threadlist

import app.image.viewer.DependencyHolder
import ads.AdRequestFactory
import app.tracking.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listbanner.ListBannerDataHolder
import app.session2.ObjectHolder
import app.auth.flow.SuggestionBookmarkUseCase
import app.auth.flow.ThreadReminderUseCase
import com.pelnono.analytics.model.OcularContext
import app.state.GlobalError
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.thread.hottest.TimeFrameSelectorDisplayModel
import commands.asCommand
import dataholders.DataHolderThread
import dataholders.LinkDataHolder
import dataholders.PinnedThreadDataHolder
import app.flow2.CoroutineDispatcherProvider
import app.exploration.FeaturedFetcher
import filters.ThreadFilter
import app.list.StableIdRegistry
import app.dispatch.BadgeHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.display.PlainText
import app.display.UserListItemModel
import listmodels.toThreadList
import app.threaddetail2.Logger
import mapping.ListMapper
import navigation.OpenDestination
import navigation.OpenUrl
import org.json.JSONObject
import app.sponsored2.ThreadListLoader
import app.sync3.WrappedConnectionAdapter
import reminderanalytics.TaggedHolder
import reminder.ReminderFetcher
import reporting.ErrorReporter
import sponsored.ListBannerDataHolderSponsored
import app.sponsored.SponsoredThreadTrafficker
import app.analytics.event.CompositeTrackingPixelEvent
import tracking.DuplicatePolicy
import voting.FilterFactory

internal const val ASK_FOR_HISTORY_ITEM_KEY = "state:ask_for_history_item"

internal const val ANALYTICS_SCREEN_NAME_KEY = "state:analytics_screen_name"

private const val EXTRA_TRACKING_INFORMATION = "state:extra_tracking_information"

private const val CRITERIA_KEY = "state:criteria"

private const val DEFAULT_CRITERIA_KEY = "state:default_criteria"

private const val THREAD_ID_KEY = "state:thread_id"

private const val THREAD_TYPE_KEY = "state:thread_type_id"

private const val TAB_TO_DISPLAY_BOTTOM_SHEET_OR_SCROLL =
    "state:tab_to_display_bottom_sheet_or_scroll"

internal class ThreadListViewModel : ViewModel {

    private val savedStateHandle: SavedStateHandle
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
    private val analyticsDispatcher: EventTracker
    private val getExplorationData: AdRequestFactory
    private val paginateThreadList: ThreadListLoader
    private val voteOnThread: FilterFactory
    private val addThreadToBookmarks: SuggestionBookmarkUseCase
    private val removeThreadFromBookmarks: ThreadReminderUseCase
    private val saveHottestCurrentTimeFrameFilterUseCase: ListMapper
    private val analyticsHelper: PercentageCalculator
    private val hidePinnedThread: WrappedConnectionAdapter
    private val unhidePinnedThread: FeaturedFetcher
    private val hideListBanner: ObjectHolder
    private val subscribeToKeyword: BadgeHelper
    private val addThreadReminderUseCase: ReminderFetcher
    private val threadReminderAnalyticsSender: TaggedHolder

    private var loadJob: Job? = null
    private val uniqueIdProvider: StableIdRegistry

    // View state
    private val _state = MutableLiveData<ThreadViewState>()
    val state: LiveData<ThreadViewState> = _state

    // Events the View side will handle
    private val _events = MutableLiveData<ThreadDetailEventWrapper>()
    val events: LiveData<ThreadDetailEventWrapper> = _events

    // Commands for the View side
    private val _openActions = MutableLiveData<Any>()
    val openActions = _openActions

    private val subscribedKeywords = LinkedHashSet<String>()

    private val hiddenThreadIds = LinkedHashSet<String>()

    // State handled by the list
    private var criteria: Criteria
    private var analyticsScreenName: String
    var trackingId: String? = null

    private var threadFilter: ThreadFilter = ThreadFilter.Empty

    private val sponsoredThreadTrafficker: SponsoredThreadTrafficker

    private val itemBindCollector: DependencyHolder

    private var extraTrackingInformation: String? = null

    private val threadListReducer: ThreadListComponent

    private var askForHistoryItem: Boolean?
    private var tabToDisplayBottomSheetOrScroll: String? = null

    constructor(
        savedStateHandle: SavedStateHandle,
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
        threadListReducerFactory: DependencyHolder,
        adapterOnBindItemCollectorFactory: ListMapper,
        sponsoredThreadTraffickerFactory: AdRequestFactory,
        analyticsDispatcher: EventTracker,
        getExplorationData: AdRequestFactory,
        paginateThreadList: ThreadListLoader,
        voteOnThread: FilterFactory,
        addThreadToBookmarks: SuggestionBookmarkUseCase,
        removeThreadFromBookmarks: ThreadReminderUseCase,
        saveHottestCurrentTimeFrameFilterUseCase: ListMapper,
        analyticsHelper: PercentageCalculator,
        hidePinnedThread: WrappedConnectionAdapter,
        unhidePinnedThread: FeaturedFetcher,
        hideListBanner: ObjectHolder,
        subscribeToKeyword: BadgeHelper,
        addThreadReminderUseCase: ReminderFetcher,
        threadReminderAnalyticsSender: TaggedHolder,
        uniqueIdProvider: StableIdRegistry
    ) : super() {
        this.savedStateHandle = savedStateHandle
        this.coroutineDispatcherProvider = coroutineDispatcherProvider
        this.analyticsDispatcher = analyticsDispatcher
        this.getExplorationData = getExplorationData
        this.paginateThreadList = paginateThreadList
        this.voteOnThread = voteOnThread
        this.addThreadToBookmarks = addThreadToBookmarks
        this.removeThreadFromBookmarks = removeThreadFromBookmarks
        this.saveHottestCurrentTimeFrameFilterUseCase = saveHottestCurrentTimeFrameFilterUseCase
        this.analyticsHelper = analyticsHelper
        this.hidePinnedThread = hidePinnedThread
        this.unhidePinnedThread = unhidePinnedThread
        this.hideListBanner = hideListBanner
        this.subscribeToKeyword = subscribeToKeyword
        this.addThreadReminderUseCase = addThreadReminderUseCase
        this.threadReminderAnalyticsSender = threadReminderAnalyticsSender
        this.uniqueIdProvider = uniqueIdProvider
        threadListReducer = ThreadListComponent(
            threadListReducerFactory.primary,
            threadListReducerFactory.secondary,
            threadListReducerFactory.tertiary,
            { filter -> threadFilter = filter },
            ::getTimeFrameSelectorDisplayModel,
            { value -> askForHistoryItem = value },
            { command -> _openActions.postValue(command) },
            ::onSubscribeToKeyword,
            ::onGlobalError,
            { criteria },
            threadListReducerFactory.quaternary
        )
        this.itemBindCollector = adapterOnBindItemCollectorFactory.map(viewModelScope) { subscribedKeywords }
        this.sponsoredThreadTrafficker = SponsoredThreadTrafficker(
            viewModelScope,
            sponsoredThreadTraffickerFactory.context,
            sponsoredThreadTraffickerFactory.coroutineDispatcherProvider,
            sponsoredThreadTraffickerFactory.deleteSponsoredThreadList,
            sponsoredThreadTraffickerFactory.updateSponsoredThread,
            sponsoredThreadTraffickerFactory.fetchSponsoredThread,
            sponsoredThreadTraffickerFactory.npaBundle
        )
        askForHistoryItem = savedStateHandle.get(ASK_FOR_HISTORY_ITEM_KEY)
        // The screen name key must be present in the saved state; a missing value fails here with
        // a null-pointer exception, so every caller has to supply it.
        analyticsScreenName = savedStateHandle.get(ANALYTICS_SCREEN_NAME_KEY)!!
        extraTrackingInformation = savedStateHandle.get(EXTRA_TRACKING_INFORMATION)
        // A stored criteria means the process was restored after a prior showThreadList call,
        // which is the only place CRITERIA_KEY is written. The default criteria is read only on a
        // first start.
        if (savedStateHandle.contains(CRITERIA_KEY)) {
            criteria = savedStateHandle.get<Criteria>(CRITERIA_KEY)!!

            _state.value = RestoredThreadListState(toThreadList(uniqueIdProvider, criteria))

            // The criteria passed is equal to the one just assigned, so forceUpdate is false;
            // forceRefresh is what makes this reload happen on restore.
            showThreadList(criteria = criteria, forceRefresh = true, hidePullToRefresh = true, afterMs = null)
        } else {
            criteria = savedStateHandle.get<Criteria>(DEFAULT_CRITERIA_KEY)!!

            // Optional thread to open directly
            val threadIdLong = savedStateHandle.get<Long>(THREAD_ID_KEY)
            val threadTypeIdLong = savedStateHandle.get<Long>(THREAD_TYPE_KEY)

            tabToDisplayBottomSheetOrScroll = savedStateHandle.get(TAB_TO_DISPLAY_BOTTOM_SHEET_OR_SCROLL)

            _state.value = InitialState(toThreadList(uniqueIdProvider, criteria))

            // The direct-open command fires only on a first start, and only when both ids are
            // present and the tab id equals the requested tab exactly, case included. A null tab
            // id never matches a non-null request.
            if (threadIdLong != null &&
                threadTypeIdLong != null &&
                criteria.tab?.id.equals(tabToDisplayBottomSheetOrScroll, ignoreCase = false) // Tab must match the requested one
            ) {
                _openActions.postValue(
                    OpenThread(
                        threadIdLong,
                        ThreadType.fromId(threadTypeIdLong),
                        extraTrackingInformation
                    )
                )
            }
        }
    }

    override fun onCleared() {
        // Each sponsored item is destroyed before the map is cleared, so no loaded item outlives
        // the ViewModel.
        sponsoredThreadTrafficker.sponsoredItems.forEach { it.value.destroy() }
        sponsoredThreadTrafficker.sponsoredItems.clear()
    }

    /* Start of public methods called by the view component. */

    /**
     * Retries loading while the list is in the loaded state.
     */
    fun retryAfterError() {
        // Retries are ignored in any state other than ThreadListLoaded, including the initial and
        // restored states.
        if (_state.value is ThreadListLoaded) {
            viewModelScope.launch(coroutineDispatcherProvider.Default) { paginateThreadList.retry() }
        }
    }

    /**
     * Loads the threads for [criteria] when it changed or a refresh is forced.
     */
    fun showThreadList(
        criteria: Criteria,
        forceRefresh: Boolean = false,
        hidePullToRefresh: Boolean = false,
        afterMs: Long? = null
    ) {
        // Comparison is by equality, so a reduced criteria equal to the current one is treated as
        // unchanged and, without forceRefresh, the call is only logged.
        val forceUpdate = this.criteria != criteria
        var pendingAfterMs = afterMs
        if (forceUpdate || forceRefresh) {
            // Cancelling the previous load keeps a slower, older request from publishing its state
            // after the newer one.
            loadJob?.cancel()
            loadJob = viewModelScope.launch(coroutineDispatcherProvider.Default) {
                // The job reads the criteria argument, not the field, so the field being
                // reassigned below before the coroutine runs does not change what is loaded.
                val request = paginateThreadList.load(criteria, forceUpdate, hidePullToRefresh)
                // The current state is read when the coroutine runs, not when showThreadList was
                // called.
                fetchThreads(_state.value, request, threadFilter, pendingAfterMs, forceUpdate)
                // The delay is applied to the first fetch of this job only.
                pendingAfterMs = null
            }

            // The field and saved state are updated synchronously, so a second identical call made
            // before the job runs is already ignored.
            this.criteria = criteria
            savedStateHandle[CRITERIA_KEY] = criteria
            // A non-null query is posted once per effective criteria change, as a plain text
            // event.
            criteria.query?.also {
                _events.postValue(ThreadDetailEventWrapper(PlainText(it)))
            }
        } else {
            Logger.logWarning(
                ErrorReporter.LEGACY_KT,
                TAG,
                "showThreadList() call ignored, criteria hasn't changed.",
                null
            )
        }
    }

    fun onCriteriaChanged(action: UserListItemModel) {
        val newCriteria = criteria.reduce(action)

        Logger.logInfo(
            ErrorReporter.THREAD_LIST,
            TAG,
            "VM ${hashCode()} updated criteria $criteria to $newCriteria"
        )

        // These are set before showThreadList so the reload that follows sees the values of this
        // action.
        askForHistoryItem = action.isPinned
        extraTrackingInformation = action.label
        showThreadList(criteria = newCriteria, forceRefresh = false, hidePullToRefresh = false)
    }

    /**
     * Handles a global error raised while running [action].
     */
    suspend fun onGlobalError(error: GlobalError, action: ThreadAction) {
        withContext(coroutineDispatcherProvider.Default) {
            threadListReducer.handleGlobalError(error, action)
        }
    }

    fun onBannerClicked(dataHolder: ListBannerDataHolder) {
        // A click also counts as an impression, so a banner clicked without being seen is still
        // tracked.
        onBannerImpression(dataHolder)
        dataHolder.destination?.also { destination ->
            _openActions.postValue(Command(OpenDestination(destination, "banner_list", analyticsScreenName, null)))
        } ?: Logger.logFine(
            ErrorReporter.LEGACY_KT,
            TAG,
            "onBannerClicked() destination is missing on banner ${dataHolder.hash}"
        )
    }

    /**
     * Hides the banner when it carries a banner id.
     */
    fun onBannerDismissed(dataHolder: ListBannerDataHolder) {
        dataHolder.bannerId?.also { bannerId ->
            viewModelScope.launch(coroutineDispatcherProvider.Default) {
                hideListBanner.hide(bannerId)
            }
        }
    }

    /**
     * Asks the [SponsoredThreadTrafficker] to load the sponsored item.
     */
    fun onSponsoredItemVisible(dataHolder: ListBannerDataHolderSponsored) {
        sponsoredThreadTrafficker.loadSponsoredItem(
            viewModelScope,
            dataHolder.sponsoredItemId(),
            dataHolder.timestamp()
        )
    }

    /**
     * Let the ViewModel know a sponsored item was clicked by the User.
     */
    fun onSponsoredItemClick(dataHolder: ListBannerDataHolderSponsored) {
        val id = dataHolder.sponsoredItemId()
        sponsoredThreadTrafficker.sponsoredItems[id]?.apply {
            // A fixed placeholder is passed instead of a real thread id. Clicks on items not yet
            // loaded by onSponsoredItemVisible are only logged.
            performClick(THREAD_ID_PLACEHOLDER)
        }
            ?: run {
                Logger.logWarning(
                    ErrorReporter.LEGACY_KT,
                    "SponsoredThreadTrafficker",
                    "performClick() unknown sponsoredItemId $id",
                    null
                )
            }
    }

    /**
     * User clicked the sponsored header in the list.
     */
    fun onSponsoredHeaderClicked(dataHolder: ListBannerDataHolderSponsored) {
        _openActions.postValue(
            Command(
                OpenDestination(
                    dataHolder.destination(),
                    "sponsored_thread_header_info",
                    analyticsScreenName,
                    null
                )
            )
        )
    }

    /**
     * Notify the ViewModel the user voted on a [DataHolderThread].
     */
    fun onThreadVoted(item: DataHolderThread) {
        viewModelScope.launch(coroutineDispatcherProvider.Default) {
            voteOnThread.vote(item)
        }
    }

    /**
     * Notify the ViewModel that the a thread has been bookmarked or un-bookmarked.
     */
    fun onThreadBookmarkToggled(item: DataHolderThread) {
        viewModelScope.launch(coroutineDispatcherProvider.Default) {
            // The seen bookmark flag picks the direction, so each call toggles relative to what
            // the user was shown.
            if (item.user.isBookmarkedSeen) {
                removeThreadFromBookmarks.deleteBookmark(item)
            } else {
                addThreadToBookmarks.bookmark(item)
            }
        }
    }

    /**
     * Notify the ViewModel that a pinned thread has been hidden or un-hidden.
     */
    fun onThreadHidden(item: PinnedThreadDataHolder) {
        viewModelScope.launch(coroutineDispatcherProvider.Default) {
            // Likewise, the seen hidden flag decides between unhiding and hiding.
            if (item.user.isHiddenSeen) {
                unhidePinnedThread(item)
            } else {
                hidePinnedThread(item)
            }
        }
    }

    /**
     * Adds a reminder for the thread.
     */
    fun onAddReminderClicked(item: DataHolderThread) {
        viewModelScope.launch(coroutineDispatcherProvider.Default) {
            addThreadReminderUseCase.addReminder(item)
        }
    }

    companion object {
        private const val TAG = "ThreadListViewModel"
        private const val THREAD_ID_PLACEHOLDER = "THREAD_ID"
    }

    /**
     * Opens the link of the item when it has one.
     */
    fun onKeywordClicked(dataHolder: LinkDataHolder) {
        // Null and empty keywords open nothing.
        dataHolder.keyword.takeUnless { it.isNullOrEmpty() }?.also {
            _openActions.postValue(OpenUrl(it, false).asCommand())
        }
    }

    /**
     * Notify the ViewModel that the user clicked on a thread reminder.
     */
    fun onThreadReminderClicked(dataHolder: DataHolderThread) {
        // Nothing is sent when the thread has no id.
        dataHolder.threadId()?.let { threadID ->
            viewModelScope.launch(coroutineDispatcherProvider.Default) {
                threadReminderAnalyticsSender.send(
                    bottomSheet = dataHolder,
                    threadId = threadID
                )
            }
        }
    }

    /**
     * Tracks the impression of a banner.
     */
    fun onBannerImpression(dataHolder: ListBannerDataHolder) {
        dataHolder.impressionId?.also { impressionId ->
            viewModelScope.launch(coroutineDispatcherProvider.Default) {
                analyticsHelper.track(itemHash = impressionId)
            }
        }
    }

    /**
     * Tracks the Thread list screen view.
     */
    fun trackScreenView() {
        // No screen view is tracked until trackingId is set. The screen name is wrapped as JSON,
        // for example {"screen_name":"home"}, and repeats are governed by NO_DUPLICATE.
        trackingId?.also {
            val json = JSONObject()
            json.put("screen_name", analyticsScreenName)
            analyticsDispatcher.track(
                CompositeTrackingPixelEvent(
                    trackingId = it,
                    ocularContext = OcularContext(json.toString()),
                    duplicatePolicy = DuplicatePolicy.NO_DUPLICATE
                )
            )
        }
    }

    /* End of public methods called by the view component. */

    private fun onSubscribeToKeyword(keyword: String) {
        viewModelScope.launch(coroutineDispatcherProvider.Default) {
            subscribeToKeyword.subscribe(keyword)
        }
    }

    private fun getTimeFrameSelectorDisplayModel(isVisible: Boolean): TimeFrameSelectorDisplayModel =
        TimeFrameSelectorDisplayModel(isVisible)

    /* Start of private methods for internal tasks handling. */

    /**
     * Reduces the loaded request into a new View state and publishes it.
     */
    suspend fun fetchThreads(
        currentState: ThreadViewState?,
        request: ThreadListRequest,
        filter: ThreadFilter,
        afterMs: Long?,
        forceRefresh: Boolean
    ) {
        // A null result from the reducer leaves the published state unchanged. postValue is used
        // because this runs on the Default dispatcher.
        threadListReducer.reduce(
            request,
            criteria,
            currentState,
            filter,
            analyticsScreenName,
            afterMs,
            forceRefresh
        )?.also { _state.postValue(it) }
    }

    /* End of private methods for internal tasks handling. */
}
