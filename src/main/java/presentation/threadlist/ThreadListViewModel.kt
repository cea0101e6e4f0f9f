package presentation.threadlist

import app.sponsored.SponsoredThreadTraffickerFactory
import app.sponsored.RecordImpressionAction
import app.tracking.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listbanner.DataHolder as ListBannerDataHolder
import app.auth.flow.SuggestionBookmarkUseCase
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import com.pelnono.analytics.model.OcularContext
import app.auth.flow.FromList
import reminder.ThreadReminderParams
import app.ids.LongId
import tracking.toAnalyticsContext
import app.state.GlobalError
import com.pelnono.presentation.model.Criteria
import com.pelnono.presentation.model.reduce
import com.pelnono.presentation.thread.ThreadType
import app.ui.delegate.TimeFrameDisplayModel
import app.display.ResourceId
import app.gallery.timeFrame
import app.thread.display.DataHolder
import app.thread.display.ThreadInfo
import app.flow2.CoroutineDispatcherProvider
import filters.ThreadFilter
import app.list.AdapterOnBindItemCollector
import app.list.AdapterOnBindItemCollectorFactory
import app.list.StableIdRegistry
import keywords.SubscribeToKeywordUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.display.PlainText
import app.display.ActionButton
import app.display.ViewSnackbar
import app.common.navigation.ShowSnackbar
import app.common.navigation.ShowMenuSheet
import app.common.navigation.MenuSheetContent
import android.os.Bundle
import com.tippingcanoe.hukd.R
import app.display.UserListItemModel
import listmodels.toThreadList
import app.threaddetail2.Logger
import app.account.session.SaveHottestCurrentTimeFrameFilterUseCase
import pricecomparison.ui.DataHolder as DestinationWithTracking
import app.common.navigation.OpenDestination
import app.common.navigation.OpenUrl
import org.json.JSONObject
import app.sponsored2.ThreadListLoader
import app.exploration.GetExplorationDataUseCase
import bookmarks.ThreadReminderAnalyticsSender
import reminder.ReminderFetcher
import app.logging.LogCategory
import app.sponsored.SponsoredDataHolder
import app.sponsored.SponsoredThreadTrafficker
import app.sponsored.AdDataHolder
import app.sponsored.GamCall
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.events2.SendingStrategy
import app.vote.VoteOnThreadUseCase
import app.vote.VoteType

internal const val ASK_FOR_HISTORY_ITEM_KEY = "state:ask_for_history_item"

internal const val ANALYTICS_SCREEN_NAME_KEY = "state:analytics_screen_name"

private const val EXTRA_TRACKING_INFORMATION = "state:extra_tracking_information"

private const val CRITERIA_KEY = "state:criteria"

private const val DEFAULT_CRITERIA_KEY = "state:default_criteria"

private const val THREAD_ID_KEY = "state:thread_id"

private const val THREAD_TYPE_KEY = "state:thread_type_id"

private const val TAB_TO_DISPLAY_BOTTOM_SHEET_OR_SCROLL =
    "state:tab_to_display_bottom_sheet_or_scroll"

class ThreadListViewModel : ViewModel {

    private val savedStateHandle: SavedStateHandle
    internal val coroutineDispatcherProvider: CoroutineDispatcherProvider
    internal val analyticsDispatcher: EventTracker
    internal val getExplorationData: GetExplorationDataUseCase
    internal val paginateThreadList: ThreadListLoader
    internal val voteOnThread: VoteOnThreadUseCase
    internal val addThreadToBookmarks: SuggestionBookmarkUseCase
    internal val removeThreadFromBookmarks: RemoveThreadFromBookmarksUseCase
    internal val saveHottestCurrentTimeFrameFilterUseCase: SaveHottestCurrentTimeFrameFilterUseCase
    internal val analyticsHelper: CoroutineScopeHolder
    internal val hidePinnedThread: HidePinnedThreadUseCase
    internal val unhidePinnedThread: HidePinnedThreadUseCase
    internal val hideListBanner: HideListBannerUseCase
    internal val subscribeToKeyword: SubscribeToKeywordUseCase
    internal val addThreadReminderUseCase: ReminderFetcher
    internal val threadReminderAnalyticsSender: ThreadReminderAnalyticsSender

    internal var loadJob: Job? = null

    // The job loading the next page, so a page is asked for once at a time
    private var pageJob: Job? = null
    internal val uniqueIdProvider: StableIdRegistry

    // View state
    @JvmField
    internal val mutableState = MutableLiveData<ThreadViewState>()
    val state: LiveData<ThreadViewState> = mutableState
    /** Held by [fetchThreads] while it reduces and publishes a state. */
    private val stateLock = Mutex()

    // Titles the View side will show
    private val mutableListEvents = MutableLiveData<TitleViewState>()
    val listEvents: LiveData<TitleViewState> = mutableListEvents

    // Events and commands for the View side
    @JvmField
    val mutableOpenActions = MutableLiveData<ThreadEvent>()
    val events: LiveData<ThreadEvent> = mutableOpenActions

    // Threads with a vote in flight
    internal val subscribedKeywords = LinkedHashSet<Long>()

    // Threads with a bookmark change in flight
    internal val hiddenThreadIds = LinkedHashSet<Long>()

    // State handled by the list
    var criteria: Criteria
        private set
    internal var analyticsScreenName: String
    var trackingId: String? = null

    internal var threadFilter: ThreadFilter = ThreadFilter.Empty

    // The thread the list shows once loaded (the go-to-thread argument)
    internal var threadIdToDisplay: Long? = null

    internal val sponsoredThreadTrafficker: SponsoredThreadTrafficker

    val itemBindCollector: AdapterOnBindItemCollector

    private var extraTrackingInformation: String? = null

    private val threadListReducer: ThreadListComponent

    internal var askForHistoryItem: Boolean?
    private var tabToDisplayBottomSheetOrScroll: String? = null

    constructor(
        savedStateHandle: SavedStateHandle,
        coroutineDispatcherProvider: CoroutineDispatcherProvider,
        threadListReducerFactory: ThreadListReducerFactory,
        adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
        sponsoredThreadTraffickerFactory: SponsoredThreadTraffickerFactory,
        analyticsDispatcher: EventTracker,
        getExplorationData: GetExplorationDataUseCase,
        paginateThreadList: ThreadListLoader,
        voteOnThread: VoteOnThreadUseCase,
        addThreadToBookmarks: SuggestionBookmarkUseCase,
        removeThreadFromBookmarks: RemoveThreadFromBookmarksUseCase,
        saveHottestCurrentTimeFrameFilterUseCase: SaveHottestCurrentTimeFrameFilterUseCase,
        analyticsHelper: CoroutineScopeHolder,
        hidePinnedThread: HidePinnedThreadUseCase,
        unhidePinnedThread: HidePinnedThreadUseCase,
        hideListBanner: HideListBannerUseCase,
        subscribeToKeyword: SubscribeToKeywordUseCase,
        addThreadReminderUseCase: ReminderFetcher,
        threadReminderAnalyticsSender: ThreadReminderAnalyticsSender,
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
            // Set on the main thread one by one: a postValue from the reducer (its loading-off on each reload of the list)
            // would replace a tap's event still pending (an information button's destination) before it is handed on.
            { command -> viewModelScope.launch { mutableOpenActions.value = command } },
            ::onSubscribeToKeyword,
            ::sendAction,
            { criteria },
            threadListReducerFactory.quaternary
        )
        this.itemBindCollector = adapterOnBindItemCollectorFactory.create(viewModelScope, ::onItemBound)
        this.sponsoredThreadTrafficker = SponsoredThreadTrafficker(
            viewModelScope,
            sponsoredThreadTraffickerFactory.context,
            sponsoredThreadTraffickerFactory.coroutineDispatcherProvider,
            sponsoredThreadTraffickerFactory.deleteSponsoredThreadList,
            sponsoredThreadTraffickerFactory.updateSponsoredThread,
            sponsoredThreadTraffickerFactory.fetchSponsoredThread,
            sponsoredThreadTraffickerFactory.getUserZalleTor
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

            mutableState.value = RestoredThreadListState(toThreadList(uniqueIdProvider, criteria))

            // The criteria passed is equal to the one just assigned, so forceUpdate is false;
            // forceRefresh is what makes this reload happen on restore.
            showThreadList(criteria = criteria, forceRefresh = true, hidePullToRefresh = true, afterMs = null)
        } else {
            criteria = savedStateHandle.get<Criteria>(DEFAULT_CRITERIA_KEY)!!

            // Optional thread to open directly
            val threadIdLong = savedStateHandle.get<Long>(THREAD_ID_KEY)
            val threadTypeIdLong = savedStateHandle.get<Long>(THREAD_TYPE_KEY)

            tabToDisplayBottomSheetOrScroll = savedStateHandle.get(TAB_TO_DISPLAY_BOTTOM_SHEET_OR_SCROLL)

            mutableState.value = InitialState(toThreadList(uniqueIdProvider, criteria))

            // The direct-open command fires only on a first start, and only when both ids are
            // present and the tab id equals the requested tab exactly, case included. A null tab
            // id never matches a non-null request.
            if (threadIdLong != null &&
                threadTypeIdLong != null &&
                criteria.tab?.value.equals(tabToDisplayBottomSheetOrScroll, ignoreCase = false) // Tab must match the requested one
            ) {
                mutableOpenActions.postValue(
                    ShowReferralOfferBottomSheet(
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
     * Retries loading the next page while the list is in the loaded state (the footer's retry).
     */
    fun showThreadListFromFooter() {
        // Retries are ignored in any state other than ThreadListLoaded, including the initial and
        // restored states.
        if (mutableState.value is ThreadListLoaded && pageJob?.isActive != true) {
            pageJob = viewModelScope.launch(coroutineDispatcherProvider.default) { loadThreads() }
        }
    }

    /**
     * Loads the threads for [criteria] whether or not it changed: on the list's first start and on
     * pull-to-refresh. [appendResults] keeps what the source holds for the criteria instead of
     * fetching it again; [threadId], when set, is the thread the loaded list shows.
     */
    fun showThreadListWithDefaults(criteria: Criteria, appendResults: Boolean, threadId: Long? = null) {
        threadIdToDisplay = threadId
        launchLoad(criteria, showLoading = false, appendResults = appendResults)
        this.criteria = criteria
        savedStateHandle[CRITERIA_KEY] = criteria
    }

    /**
     * Runs the list's load for [criteria] in place of the one running: the loading state, then
     * each state the exploration data source emits, then the end of the pull-to-refresh.
     */
    private fun launchLoad(criteria: Criteria, showLoading: Boolean, appendResults: Boolean) {
        // Cancelling the previous load keeps a slower, older request from publishing its state
        // after the newer one.
        loadJob?.cancel()
        pageJob?.cancel()
        loadJob = viewModelScope.launch {
            ThreadListRefreshCoroutine(this@ThreadListViewModel, showLoading, criteria, appendResults, Ref.ObjectRef()).invoke(this)
            mutableOpenActions.value = ThreadEventLoadingOff
        }
    }

    /**
     * Asks for the next page once the adapter binds the list's last item, one page at a time.
     */
    private suspend fun onItemBound(position: Int, count: Int) {
        if (position == count - 1 && mutableState.value is ThreadListLoaded && pageJob?.isActive != true) {
            pageJob = viewModelScope.launch(coroutineDispatcherProvider.default) { loadThreads() }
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
        if (forceUpdate || forceRefresh) {
            // The pull-to-refresh spinner shows for this load unless the caller hides it.
            if (!hidePullToRefresh) {
                mutableOpenActions.value = ThreadEventLoadingOn
            }
            // The job reads the criteria argument, not the field, so the field being reassigned
            // below before the coroutine runs does not change what is loaded. A new criteria shows
            // the loading placeholders; a forced refresh fetches again what is cached.
            launchLoad(criteria, showLoading = forceUpdate, appendResults = !forceRefresh)

            // The field and saved state are updated synchronously, so a second identical call made
            // before the job runs is already ignored.
            this.criteria = criteria
            savedStateHandle[CRITERIA_KEY] = criteria
            // A non-null query is posted once per effective criteria change, as a plain text
            // event.
            criteria.query?.also {
                mutableListEvents.postValue(TitleViewState(PlainText(it)))
            }
        } else {
            Logger.warn(
                LogCategory.LEGACY_KT,
                TAG,
                "showThreadList() call ignored, criteria hasn't changed.",
                null
            )
        }
    }

    fun onCriteriaChanged(action: UserListItemModel) {
        val newCriteria = criteria.reduce(action)

        Logger.info(
            LogCategory.THREAD_LIST,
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
     * Handles the global error [result] raised while running [modified].
     */
    suspend fun sendAction(modified: ThreadAction, result: Any?) {
        // A vote or a save with nobody signed in leads to the log-in (ResultSnackbarHandler's onNoIgnoredUser).
        if (result == app.state.NoIgnoredUser) return VoteOrSaveCoroutine(modified, this).invoke(viewModelScope)
        // A session the server no longer takes (the account unavailable): the log-out event (ResultSnackbarHandler's onAccountUnavailable).
        if (result == app.state.AccountUnavailable) {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = EmitVoteJob(this, ResourceId(R.string.logout_standard_message), null)
                as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            return
        }
        // An account to activate first: ActivationRequiredJob's snackbar; a signed-in user needed: AuthRequiredJob's.
        if (result == app.state.AccountRestricted || result == app.state.AuthenticationRequired) {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = (if (result == app.state.AccountRestricted) ActivationRequiredJob(this, null)
                else AuthRequiredJob(modified, this, null)) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            return
        }
        withContext(coroutineDispatcherProvider.default) {
            threadListReducer.handleGlobalError(result as GlobalError, modified)
        }
    }

    fun onBannerClicked(dataHolder: ListBannerDataHolder) {
        // A click also counts as an impression, so a banner clicked without being seen is still
        // tracked.
        onListBannerShown(dataHolder)
        trackListBannerClicked(dataHolder)
        dataHolder.destination?.also { destination ->
            mutableOpenActions.postValue(Global(OpenDestination(destination, "banner_list", analyticsScreenName, null)))
        } ?: Logger.debug(
            LogCategory.LEGACY_KT,
            TAG,
            "onBannerClicked() destination is missing on banner ${dataHolder.hash}"
        )
    }

    /**
     * Hides the banner; a failure is reported as [ThreadAction.HIDE_LIST_BANNER].
     */
    fun onHideListBannerButtonClicked(dataHolder: ListBannerDataHolder) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            hideListBannerHandler(dataHolder)
        }
    }

    /**
     * Records the sponsored item's impression with the [SponsoredThreadTrafficker] once its card is bound.
     */
    fun onBindSponsoredItem(dataHolder: SponsoredDataHolder) {
        viewModelScope.launch(block = RecordImpressionAction(sponsoredThreadTrafficker, dataHolder.sponsoredItemId))
    }

    /** A sponsored item's placeholder is shown: its ad is requested (the trafficker's Google Ad Manager call, once an item). */
    fun onSponsoredItemVisible(dataHolder: SponsoredDataHolder) {
        if (dataHolder is AdDataHolder) sponsoredThreadTrafficker.eventChannel.trySend(
            GamCall(dataHolder.sponsoredItemId, dataHolder.adUnitId, dataHolder.nativeAdFormatId, null))
    }

    /**
     * Let the ViewModel know a sponsored item was clicked by the User.
     */
    fun onSponsoredThreadClicked(dataHolder: SponsoredDataHolder) {
        val id = dataHolder.sponsoredItemId
        sponsoredThreadTrafficker.sponsoredItems[id]?.apply {
            // A fixed placeholder is passed instead of a real thread id. Clicks on items not yet
            // loaded by onSponsoredItemVisible are only logged.
            performClick(THREAD_ID_PLACEHOLDER)
        }
            ?: run {
                Logger.warn(
                    LogCategory.LEGACY_KT,
                    "SponsoredThreadTrafficker",
                    "performClick() unknown sponsoredItemId $id",
                    null
                )
            }
    }

    /**
     * User clicked the sponsored header in the list.
     */
    fun onSponsoredThreadInformationButtonClicked(dataHolder: SponsoredDataHolder) {
        mutableOpenActions.postValue(
            Global(
                OpenDestination(
                    dataHolder.informationButtonDestination,
                    "sponsored_thread_header_info",
                    analyticsScreenName,
                    null
                )
            )
        )
    }

    /**
     * Notify the ViewModel the user voted on a [ThreadInfo].
     */
    fun onThreadVoted(item: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            ThreadVoteCoroutine(this@ThreadListViewModel, item, VoteType.HOT).invoke(this)
        }
    }

    /**
     * Notify the ViewModel that the a thread has been bookmarked or un-bookmarked.
     */
    fun onThreadBookmarkToggled(item: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // The seen bookmark flag picks the direction, so each call toggles relative to what
            // the user was shown.
            val source = FromList(LongId(item.threadId), app.code.ThreadType.toData(item.threadType.typeId), item.hasReminder,
                OcularContext(analyticsHelper.buildParams(criteria, analyticsScreenName, item.threadType.typeId, item.threadUtm).toString()).toAnalyticsContext(),
                item.welrezoRecommendationId, criteria, item.sortValue, item.displayDateInMilliseconds, item.trackingPixelUrl)
            val result = if (item.saved) {
                removeThreadFromBookmarks.removeThreadFromBookmarks(source)
            } else {
                addThreadToBookmarks.bookmarkThread(source)
            }
            // A failure (nobody signed in, the server's refusal) goes where the list's failures go.
            if (result is app.paging2.Failure) {
                sendAction(if (item.saved) ThreadAction.REMOVE_FROM_BOOKMARKS else ThreadAction.ADD_TO_BOOKMARKS, result.value)
            }
        }
    }

    /**
     * Notify the ViewModel that a pinned thread has been hidden or un-hidden.
     */
    fun onThreadHidden(item: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Likewise, the seen hidden flag decides between unhiding and hiding.
            hidePinnedHandler(item)
        }
    }

    /**
     * Adds a reminder for the thread.
     */
    fun onAddReminderClicked(item: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            item.reminderDate?.let { addThreadReminder(this@ThreadListViewModel, ThreadReminderParams(item.threadId, it.millis)) }
        }
    }

    companion object {
        private const val TAG = "ThreadListViewModel"
        private const val THREAD_ID_PLACEHOLDER = "THREAD_ID"
    }

    /**
     * Opens the link of the item when it has one.
     */
    fun onKeywordClicked(dataHolder: DataHolder) {
        // Null and empty keywords open nothing.
        dataHolder.affiliatedProductUrl.takeUnless { it.isNullOrEmpty() }?.also {
            mutableOpenActions.postValue(Global(OpenUrl(it, false)))
        }
    }

    /**
     * Notify the ViewModel that the user clicked on a thread reminder.
     */
    fun onThreadReminderClicked(dataHolder: ThreadInfo) {
        // Nothing is sent when the thread has no id.
        dataHolder.threadId.let { threadID ->
            viewModelScope.launch(coroutineDispatcherProvider.default) {
                dataHolder.reminderDate?.let { addThreadReminder(this@ThreadListViewModel, ThreadReminderParams(threadID, it.millis)) }
            }
        }
    }

    /**
     * Tracks the impression of a banner through its shown tracking pixel.
     */
    fun onListBannerShown(dataHolder: ListBannerDataHolder) {
        dataHolder.bannerShownTrackingPixelUrl?.also { trackingPixelUrl ->
            viewModelScope.launch(coroutineDispatcherProvider.default) {
                TrackThreadOpenCoroutine(this@ThreadListViewModel, trackingPixelUrl).invoke()
            }
        }
    }

    /**
     * Tracks a click on a banner through its click tracking pixel.
     */
    fun trackListBannerClicked(dataHolder: ListBannerDataHolder) {
        dataHolder.bannerOnClickTrackingPixelUrl?.also { trackingPixelUrl ->
            viewModelScope.launch(coroutineDispatcherProvider.default) {
                TrackThreadOpenCoroutine(this@ThreadListViewModel, trackingPixelUrl).invoke()
            }
        }
    }

    /**
     * Shows the partner information of a price comparison banner, which counts as its impression.
     */
    fun onPriceComparisonInformationButtonClicked(dataHolder: ListBannerDataHolder) {
        // The modal is read before the impression is recorded; the sheet shows only when the
        // banner has one.
        val informationModal = dataHolder.informationModal
        onListBannerShown(dataHolder)
        if (informationModal != null) {
            mutableOpenActions.value = ShowPartnerBottomSheet(informationModal)
        }
    }

    /**
     * Opens a product of a price comparison banner, then sends its tracking pixel.
     */
    fun onPriceComparisonProductClicked(destinationWithTracking: DestinationWithTracking) {
        // Navigation is emitted before the tracking pixel is sent, so opening the destination
        // never waits on the pixel request.
        mutableOpenActions.value = Global(
            OpenDestination(
                destinationWithTracking.destination,
                "price_comparison_product",
                analyticsScreenName,
                null
            )
        )
        destinationWithTracking.productClickedTrackingPixelUrl?.also { trackingPixelUrl ->
            viewModelScope.launch(coroutineDispatcherProvider.default) {
                TrackThreadOpenAltCoroutine(this@ThreadListViewModel, trackingPixelUrl).invoke()
            }
        }
    }

    /**
     * A thread card came into view: its impression pixel is sent, once per thread.
     */
    fun onThreadShown(dataHolder: ThreadInfo) {
        dataHolder.trackingPixelUrl?.also { trackingPixelUrl ->
            viewModelScope.launch(coroutineDispatcherProvider.default) {
                TrackThreadEventCoroutine(this@ThreadListViewModel, dataHolder, trackingPixelUrl).invoke()
            }
        }
    }

    /**
     * The time-frame row's tap: the menu sheet of the time frames, the criteria's one checked; the pick goes to
     * [onTimeFrameSelected].
     */
    fun onTimeFrameSelectorClicked() {
        mutableOpenActions.value = Global(ShowMenuSheet(MenuSheetContent(
            headerTitleResId = R.string.timeframe_selector_filter_by,
            menuResId = R.menu.hottest_time_frame_menu,
            resultCallback = ::onTimeFrameSelected,
            selectedMenuItemId = criteria.timeFrame.viewId,
        )))
    }

    /** The time frame picked in the menu sheet ("result_key:item_id") becomes the criteria's. */
    fun onTimeFrameSelected(requestKey: String, result: Bundle) {
        viewModelScope.launch {
            ResolveTimeFrameCoroutine(result, this@ThreadListViewModel).invoke()
        }
    }

    /**
     * Opens the thread of a card.
     */
    fun onThreadClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            LaunchThreadLoadCoroutine(this@ThreadListViewModel, dataHolder).invoke()
        }
    }

    /**
     * Opens the voucher ticket of a card, after its click is tracked.
     */
    fun onVoucherTicketClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            LaunchVoucherClickCoroutine(this@ThreadListViewModel, dataHolder).invoke()
        }
    }

    /**
     * Opens the thread of a card at its last comment.
     */
    fun onCommentCountButtonClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            threadPersist(dataHolder)
        }
    }

    /**
     * Saves or unsaves the thread of a card.
     */
    fun onBookmarkButtonClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            onThreadBookmarkToggled(dataHolder)
        }
    }

    /**
     * Opens the deal's link from its card.
     */
    fun onGetDealButtonClicked(dataHolder: DataHolder) {
        dataHolder.affiliatedProductUrl?.also {
            mutableOpenActions.postValue(Global(OpenUrl(it, false)))
        }
    }

    /**
     * Votes the thread of a card cold.
     */
    fun onNegativeVoteButtonClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            ThreadVoteCoroutine(this@ThreadListViewModel, dataHolder, VoteType.COLD).invoke(this)
        }
    }

    /**
     * Votes the thread of a card hot.
     */
    fun onPositiveVoteButtonClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            ThreadVoteCoroutine(this@ThreadListViewModel, dataHolder, VoteType.HOT).invoke(this)
        }
    }

    /**
     * Hides a pinned thread from the list; its undo is offered once it is hidden.
     */
    fun onHidePinnedThreadButtonClicked(dataHolder: ThreadInfo) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            hidePinnedHandler(dataHolder)
        }
    }

    /**
     * The pinned thread is hidden: PinStateJob's snackbar says so and offers to undo it.
     */
    internal fun onPinnedThreadHidden(dataHolder: ThreadInfo) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = PinStateJob(this, dataHolder, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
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
            analyticsDispatcher.dispatch(
                CompositeTrackingPixelEvent(
                    baseUrl = it,
                    ocularContext = OcularContext(json.toString()),
                    sendingStrategy = SendingStrategy.NO_DUPLICATE
                )
            )
        }
    }

    /* End of public methods called by the view component. */

    private fun onSubscribeToKeyword(keyword: String) {
        viewModelScope.launch(coroutineDispatcherProvider.default) {
            LoadThreadCoroutine(this@ThreadListViewModel, keyword).invoke()
        }
    }

    private fun getTimeFrameSelectorDisplayModel(isVisible: Boolean): TimeFrameDisplayModel =
        TimeFrameDisplayModel(ResourceId(criteria.timeFrame.labelResId), isVisible)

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
        // A null result from the reducer leaves the published state unchanged. One reduction at a time, from the state
        // last published and published on the main thread: a page's footer reduced from a state read before a refresh's
        // was published (a postValue still pending) replaced the refreshed list (its banners lost).
        stateLock.withLock {
            threadListReducer.reduce(
                request,
                criteria,
                mutableState.value,
                filter,
                analyticsScreenName,
                afterMs,
                forceRefresh
            )?.also { withContext(Dispatchers.Main) { mutableState.value = it } }
        }
    }

    /* End of private methods for internal tasks handling. */
}
