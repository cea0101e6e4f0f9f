/*
 * Backs a thread detail screen: it restores or seeds the thread parameters from a
 * SavedStateHandle, starts loading through a ThreadDetailFlowCollector, and exposes the result as
 * a LiveData view state plus one-shot events for the screen to act on. The collector reports back
 * through callbacks: state changes go straight into the view state, a loaded thread goes through
 * onThreadLoaded, and errors go through handleThreadUpdate. User actions either post a command
 * event or launch a coroutine on Dispatchers.Default that runs a helper with this view model as
 * its receiver. loadThread is the one path that starts a load and writes the "state:" keys that
 * the restore branch of init reads back. On a fresh start nothing loads until loadThread is
 * called.
 */
package com.pelnono.presentation.threaddetail

import app.list.AdapterOnBindItemCollectorFactory
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.auth.flow.AddThreadToBookmarksAndGetReminderOptionsUseCase
import bookmarks.ThreadReminderAnalyticsSender
import app.list.AdapterOnBindItemCollector
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.csat.ShowCsatParams
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import app.threaddetail.GlobalCommand
import app.comments.ListEdge
import app.comment2.CommentFetcher
import app.comment2.CommentListAroundLoader
import app.comment2.CommentListLoader
import app.comment2.CommentListPager
import app.comment2.DeleteCommentUseCase
import app.comment2.FetchLatestCommentListUseCase
import app.flow2.CoroutineDispatcherProvider
import app.display.ResourceId
import app.display.ToastDisplayModel
import app.display.ViewSnackbar
import flowcollector.ThreadDetailFlowCollector
import flowcollector.ThreadDetailFlowCollectorFactory
import app.list.StableIdRegistry
import keywords.SubscribeToKeywordUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.LogCategory
import app.threaddetail2.Logger
import mapping.ThreadTypeMappings
import app.common.navigation.GlobalErrorMapperFactory
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenDestination2
import com.pelnono.analytics.model.OcularAction
import app.common.navigation.OpenUrl2
import app.common.navigation.ShowGlobalToast
import app.common.navigation.ShowSnackbar
import app.common.navigation.StartCopy2
import app.common.navigation.TitleAndDescription
import app.reactions.AddReactionUseCase
import app.reactions.RemoveReactionUseCase
import app.report.ReportThreadUseCase
import app.state.GlobalError
import app.auth.flow.RemoveThreadFromBookmarksUseCase
import errors.GlobalErrorMapper
import app.forum.ClaimCodeUseCase
import app.forum.DeleteThreadAdditionalInfoUseCase
import app.forum.DeleteThreadExpiryUseCase
import app.forum.DeleteThreadUpdateUseCase
import app.forum.LikeThreadAdditionalInfoUseCase
import app.forum.PostThreadExpiryUseCase
import app.forum.SubscribeToThreadUseCase
import app.forum.UnlikeThreadAdditionalInfoUseCase
import app.forum.UnsubscribeFromThreadUseCase
import threadanalytics.ThreadDetailAnalyticsHelper
import app.threaddetail.BookmarkActionCoroutine
import app.threaddetail.CommentItem
import app.threaddetail.refreshComments
import app.threaddetail.InitialState
import app.threaddetail.ItemSource
import app.threaddetail.ThreadDetailData
import app.threaddetail.loadThreadDetail
import app.threaddetail.loadComments
import app.threaddetail.LoadedThreadDetail
import app.threaddetail.OpenCsatSurvey
import app.threaddetail.OpenMerchantExplorationCommand
import app.threaddetail.SaveForLaterClickAction
import app.threaddetail.ShowEmptyStateCoroutine
import app.threaddetail.sortCommentsCoroutine
import app.threaddetail.subscribeThreadAction
import app.threaddetail.StartThreadGroupsParams
import app.threaddetail.StartThreadShare
import app.threaddetail.StartUserProfileActivity
import app.threaddetail.threadAlertAction
import app.threaddetail.ThreadDataHolder
import app.threaddetail.ThreadDetailViewModelCallback
import app.threaddetail.ThreadDetailEventHandler
import app.threaddetail.threadFollowUserCoroutine
import app.threaddetail.ThreadHeaderDataHolder
import app.threaddetail.ThreadKey
import app.threaddetail.ShowNorveVexBottomSheet
import app.threaddetail.ThreadTypeHolder
import app.threaddetail.toggleAdditionalInfoLikeAction
import app.threaddetail.voteCoroutine
import app.common.user.ThreadFullData
import app.tracking.EventTracker
import app.analytics.event.CompositeTrackingPixelEvent
import app.user.usecase.FollowUserUseCaseImpl
import app.user.usecase.IgnoreUserUseCaseImpl
import app.user.usecase.UnfollowUserUseCaseImpl
import util.CommonUtils
import app.vote.VoteType
import app.vote.VoteOnThreadUseCase
import java.util.LinkedHashSet

/**
 * Many of the constructor vals are public, so coroutine helpers that take this view model can
 * reach the use cases and the saved state handle directly.
 */
internal class ThreadDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    adapterOnBindItemCollectorFactory: AdapterOnBindItemCollectorFactory,
    threadDetailFlowCollectorFactory: ThreadDetailFlowCollectorFactory,
    val analyticsDispatcher: EventTracker,
    val fetchCommentList: CommentListLoader,
    val paginateCommentList: CommentListPager,
    val paginateCommentListFromGap: CommentFetcher,
    val fetchLatestCommentList: FetchLatestCommentListUseCase,
    val fetchCommentListAround: CommentListAroundLoader,
    val deleteComment: DeleteCommentUseCase,
    val addReaction: AddReactionUseCase,
    val removeReaction: RemoveReactionUseCase,
    val addThreadToBookmarksAndGetReminderOptions: AddThreadToBookmarksAndGetReminderOptionsUseCase,
    val removeThreadFromBookmarks: RemoveThreadFromBookmarksUseCase,
    val voteOnThread: VoteOnThreadUseCase,
    val likeThreadAdditionalInfo: LikeThreadAdditionalInfoUseCase,
    val unlikeThreadAdditionalInfo: UnlikeThreadAdditionalInfoUseCase,
    val subscribeToThread: SubscribeToThreadUseCase,
    val unsubscribeFromThread: UnsubscribeFromThreadUseCase,
    val subscribeToKeyword: SubscribeToKeywordUseCase,
    val claimCode: ClaimCodeUseCase,
    val deleteThreadUpdate: DeleteThreadUpdateUseCase,
    val deleteThreadAdditionalInfo: DeleteThreadAdditionalInfoUseCase,
    val followUser: FollowUserUseCaseImpl,
    val unfollowUser: UnfollowUserUseCaseImpl,
    val postThreadExpiry: PostThreadExpiryUseCase,
    val deleteThreadExpiry: DeleteThreadExpiryUseCase,
    val sendReportExpirationUseCase: ReportThreadUseCase,
    val ignoreUser: IgnoreUserUseCaseImpl,
    val threadDetailAnalyticsHelper: ThreadDetailAnalyticsHelper,
    val threadReminderAnalyticsSender: ThreadReminderAnalyticsSender,
    uniqueIdProvider: StableIdRegistry,
    globalErrorMapperFactory: GlobalErrorMapperFactory
) : ViewModel() {

    // Job tracking
    var goToBottomJob: Job? = null
    // While goToBottomJob is non-null, goToBottom refuses to start another run.
    var pendingJob: Job? = null
    // This is null until the collector delivers a thread to onThreadLoaded, so share, destination
    // and sort code all handle null.
    var thread: ThreadFullData? = null

    // Main state holder
    val mutableViewState = MutableLiveData<Any>()
    // viewState is the same MutableLiveData object as mutableViewState, so writes through either
    // name reach the same observers.
    val viewState: MutableLiveData<Any> = mutableViewState

    // Events channel
    val mutableEvents = SingleLiveEvent<Any>()
    // eventsLiveData, commandEvents and getEvents all hand out this one SingleLiveEvent instance.
    val eventsLiveData: SingleLiveEvent<Any> = mutableEvents
    // The same events under the name the screen's result callbacks use (ThreadDetailResultCallback).
    val commandEvents: SingleLiveEvent<Any> get() = mutableEvents

    // These LinkedHashSets keep insertion order and ignore duplicate keys.
    val visibleRequestKeys = LinkedHashSet<Any>()
    val pendingRequestKeys = LinkedHashSet<Any>()

    // Thread params
    var shouldSendTrackingPixel: Boolean = true

    // The thread's comment rows, after the thread's own rows.
    val threadCommentRows = threadDetailFlowCollectorFactory.threadCommentRows

    // Adapter on-bind collector
    val onBindItemCollector: AdapterOnBindItemCollector =
        adapterOnBindItemCollectorFactory.create(viewModelScope) { position, count ->
            // the bound row is the list's last (END) or first (START) edge
            if (position >= count - 1) ThreadDetailEventHandler(this, 0)(ListEdge.END)
            else if (position == 0) ThreadDetailEventHandler(this, 0)(ListEdge.START)
        }

    // Snackbar actions and elevation
    val snackbarActions = GlobalErrorMapper(
        this::onSnackbarLoginButtonClicked,
        this::onSnackbarActivateButtonClicked,
        R.dimen.deal_thread_detail_snackbar_elevation
    )

    // The collector is built in a property initializer, so it exists before init runs, and init's
    // restore branch can call loadThread on it. Its callbacks capture this and write the view
    // state, the current thread and errors back into this view model.
    val threadDetailFlowCollector = ThreadDetailFlowCollector(
        viewModelScope,
        threadDetailFlowCollectorFactory.coroutineDispatcherProvider,
        threadDetailFlowCollectorFactory.threadRepository,
        threadDetailFlowCollectorFactory.uniqueIdProvider,
        ThreadDetailViewModelCallback(this, 1),
        { state: Any -> mutableViewState.value = state },
        { loadedThread: ThreadFullData -> onThreadLoaded(loadedThread) },
        ThreadDetailEventHandler(this, 1),
        { error -> handleThreadUpdate(this, error) },
        // A new sort: the shown comments are the new sort's list, from its first page (ThreadCommentRows).
        { withContext(coroutineDispatcherProvider.main) { thread?.let { threadCommentRows?.show(this@ThreadDetailViewModel, it) } } },
        ThreadDetailViewModelCallback(this, 0)
    )

    // These properties have no initializers, so both init branches must assign every one of them.
    // loadThread then overwrites them on each load, so they always describe the most recent
    // request.
    var threadId: Long
    var threadType: ThreadType
    // Optional values: a missing saved key leaves them null, unlike the required keys, which are
    // read with !!.
    var extraTrackingInformation: String?
    var welrezoRecommendationId: String?
    var shouldReorderMainCommentDetailFront: Boolean
    // Restored from saved state on process restore, and set to null on a fresh start.
    var screenViewTrackingPixelUrl: String?
    var showCsatParams: ShowCsatParams?

    init {
        // Restore state from process death
        if (savedStateHandle.contains("state:thread_id")) {
            // Read as Number and converted with toLong, so a stored Int or Long both work; for
            // example, a stored 42 becomes 42L. A missing key throws here because of !!.
            threadId = savedStateHandle.get<Number>("state:thread_id")!!.toLong()
            // This key must be present: the restore branch is chosen only by "state:thread_id",
            // yet the code also requires the type and the reorder flag.
            threadType = savedStateHandle.get<ThreadType>("state:thread_type")!!
            extraTrackingInformation = savedStateHandle.get<String>("state:extra_tracking_information")
            welrezoRecommendationId = savedStateHandle.get<String>("state:welrezo_recommendation_id")
            // A missing reorder flag throws here.
            shouldReorderMainCommentDetailFront =
                savedStateHandle.get<Boolean>("state:reorder_main_comment_detail_activity_to_front")!!
            // The pixel URL is read and written back under the same key, so the saved handle and
            // the field agree after restore.
            val pixelUrl = savedStateHandle.get<String>("state:screen_view_tracking_pixel_url")
            savedStateHandle["state:screen_view_tracking_pixel_url"] = pixelUrl
            screenViewTrackingPixelUrl = pixelUrl
            // This restores the saved pixel flag, but the loadThread call below passes
            // isStateRestored = true, which sets the flag to false again. A restored screen
            // therefore does not resend the thread detail pixel.
            setShouldSendThreadDetailTrackingPixel(
                savedStateHandle.get<Boolean>("state:should_send_thread_detail_tracking_pixel")!!
            )
            // Restored CSAT params reach loadThread, which posts OpenCsatSurvey when they are
            // non-null and then clears them.
            showCsatParams = savedStateHandle.get<ShowCsatParams>("state:show_csat_survey_params")

            // Placeholder rows built from the thread type are shown until the collector publishes
            // real state.
            val initialState = CommonUtils.createInitialThreadDetail(uniqueIdProvider, threadType)
            // The InitialState is set before loadThread, so any state the collector pushes
            // afterwards replaces the placeholders rather than being replaced by them.
            viewState.setValue(InitialState(initialState))

            // The reload uses no starting comment and no best-answer navigation. It marks the load
            // as restored, and the history flag falls back to false when its key is absent.
            loadThread(
                threadId,
                threadType,
                shouldReorderMainCommentDetailFront,
                null,
                false,
                extraTrackingInformation,
                welrezoRecommendationId,
                showCsatParams,
                true,
                savedStateHandle.get<Boolean>("state:ask_for_history_item_params") ?: false
            )
        } else {
            // Fresh start
            threadId = savedStateHandle.get<Number>("state:default_thread_id")!!.toLong()
            // The fresh-start values come from the "state:default_" keys. The thread id, type and
            // reorder flag use !!, so these keys must be supplied.
            threadType = savedStateHandle.get<ThreadType>("state:default_thread_type")!!
            // The extra tracking information, recommendation id and CSAT params may be absent;
            // they stay null and are passed on as such.
            extraTrackingInformation = savedStateHandle.get<String>("state:default_extra_tracking_information")
            welrezoRecommendationId = savedStateHandle.get<String>("state:default_welrezo_recommendation_id")
            showCsatParams = savedStateHandle.get<ShowCsatParams>("state:default_show_csat_params")
            shouldReorderMainCommentDetailFront =
                savedStateHandle.get<Boolean>("state:default_reorder_main_comment_detail_activity_to_front")!!

            // A fresh screen always starts with the pixel flag set to true, and the flag is also
            // persisted.
            setShouldSendThreadDetailTrackingPixel(true)
            // This clears any pixel URL left under the restore key.
            savedStateHandle.set<String>("state:screen_view_tracking_pixel_url", null)
            screenViewTrackingPixelUrl = null

            // Same placeholder build as the restore branch, keyed by the default thread type.
            val initialState = CommonUtils.createInitialThreadDetail(uniqueIdProvider, threadType)
            // Unlike the restore branch, no load starts here.
            viewState.setValue(InitialState(initialState))
        }
    }

    // Posts a profile event only for a non-negative user id.
    fun startUserActivity(dataHolder: ThreadDataHolder) {
        val userId = dataHolder.userId
        // Ids of 0 and above pass. An id of -1, or any lower value, is logged as an error and no
        // event is posted.
        if (userId > -1L) {
            mutableEvents.setValue(StartUserProfileActivity(userId, dataHolder.hasUserTypeBanner))
        } else {
            Logger.error(
                LogCategory.LEGACY_KT,
                "ThreadDetailViewModel",
                "startUserActivity() invalid userId."
            )
        }
    }

    // Pages comments only once a thread is loaded.
    fun handleCommentOption(option: ListEdge, checked: Boolean) {
        // Before the view state is a LoadedThreadDetail (while it is still InitialState, for
        // example), edge paging requests are dropped.
        if (mutableViewState.value !is LoadedThreadDetail) return

        // The paging request runs on Dispatchers.Default. threadCommentRows may be null, in which
        // case the launched block does nothing.
        viewModelScope.launch(Dispatchers.Default) { threadCommentRows?.page(this@ThreadDetailViewModel, option, checked) }
    }

    // Re-runs loadThread with the current fields and no starting comment. After the first load the
    // showCsatParams field is null, so a reload does not reopen the survey.
    fun reloadCurrentThread() {
        loadThread(
            threadId,
            threadType,
            shouldReorderMainCommentDetailFront,
            null,
            false,
            extraTrackingInformation,
            welrezoRecommendationId,
            showCsatParams
        )
    }

    // The flag is written to the saved state as well as the field, so it survives process death
    // and the restore branch of init can read it.
    fun setShouldSendThreadDetailTrackingPixel(shouldSend: Boolean) {
        savedStateHandle["state:should_send_thread_detail_tracking_pixel"] = shouldSend
        shouldSendTrackingPixel = shouldSend
    }

    // Both the shareable link and the title must be non-empty. A null thread makes both checks
    // true, so nothing is posted before the thread loads.
    fun sendThreadShareEvent() {
        if (thread?.shareableLink.isNullOrEmpty() || thread?.title.isNullOrEmpty()) return

        // The ocular context comes from the mapped thread type, the thread id and the extra
        // tracking information, with null as the last argument.
        thread?.let { currentThread ->
            val currentThreadId = currentThread.id
            val threadTypeId = currentThread.type.id
            val url = currentThread.shareableLink
            val title = currentThread.title
            val currentThreadType = ThreadTypeMappings.toThreadType(currentThread.type)
            val ocularContext = threadDetailAnalyticsHelper.createOcularContext(
                currentThreadType,
                currentThread.id,
                extraTrackingInformation,
                null
            )

            mutableEvents.setValue(StartThreadShare(currentThreadId, threadTypeId, url, title, ocularContext))
        }
    }

    // Like reloadCurrentThread, but it can land on a given comment or on the best answer, and it
    // passes the history flag through.
    fun reloadThreadAround(
        commentId: Long?,
        navigateToBestAnswerOnStart: Boolean,
        askForHistoryItemParams: Boolean
    ) {
        loadThread(
            threadId,
            threadType,
            shouldReorderMainCommentDetailFront,
            commentId,
            navigateToBestAnswerOnStart,
            extraTrackingInformation,
            welrezoRecommendationId,
            showCsatParams,
            askForHistoryItemParams = askForHistoryItemParams
        )
    }

    // The only method here that starts a load. The order is: post the CSAT event, start the
    // collector, persist the parameters, then update the fields.
    fun loadThread(
        threadId: Long,
        threadType: ThreadType,
        shouldReorderMainCommentDetailFront: Boolean,
        startingCommentId: Long?,
        shouldNavigateToBestAnswerOnStart: Boolean,
        extraTrackingInformation: String?,
        welrezoRecommendationId: String?,
        showCsatParams: ShowCsatParams?,
        isStateRestored: Boolean = false,
        askForHistoryItemParams: Boolean = false
    ) {
        // The survey event is posted only when params are given, and it happens before the load
        // starts.
        showCsatParams?.let {
            mutableEvents.setValue(OpenCsatSurvey(it))
        }

        // isStateRestored and askForHistoryItemParams reach the collector unchanged. Both default
        // to false for the non-restore callers.
        threadDetailFlowCollector.load(
            threadId,
            threadType,
            shouldReorderMainCommentDetailFront,
            startingCommentId,
            shouldNavigateToBestAnswerOnStart,
            extraTrackingInformation,
            welrezoRecommendationId,
            isStateRestored,
            askForHistoryItemParams
        )

        // Update saved state
        savedStateHandle["state:thread_id"] = threadId
        // These keys are the ones the restore branch of init reads, so after process death the
        // screen reloads the last requested thread rather than the defaults.
        savedStateHandle["state:thread_type"] = threadType
        savedStateHandle["state:extra_tracking_information"] = extraTrackingInformation
        savedStateHandle["state:welrezo_recommendation_id"] = welrezoRecommendationId
        savedStateHandle["state:reorder_main_comment_detail_activity_to_front"] = shouldReorderMainCommentDetailFront
        // The CSAT params are cleared in saved state after being posted once, so a restore does
        // not post the survey again.
        savedStateHandle.set<ShowCsatParams>("state:show_csat_survey_params", null)

        // Update fields
        this.threadId = threadId
        this.threadType = threadType
        this.extraTrackingInformation = extraTrackingInformation
        this.welrezoRecommendationId = welrezoRecommendationId
        this.shouldReorderMainCommentDetailFront = shouldReorderMainCommentDetailFront
        // The field is cleared as well, so reloadCurrentThread and reloadThreadAround pass null.
        this.showCsatParams = null
        // A normal load (isStateRestored false) sets the flag to true; a restored load sets it to
        // false.
        setShouldSendThreadDetailTrackingPixel(!isStateRestored)
    }

    // The collector's loaded thread: it becomes the current thread and the screen's loaded state.
    // The thread's own detail rows (header, description, comments) have no mapping in this
    // version yet: the rows on screen (the placeholders) are kept.
    fun onThreadLoaded(loadedThread: ThreadFullData) {
        // This is stored first, so the share, sort and destination code see the loaded thread
        // before the new state is published.
        thread = loadedThread
        val current = mutableViewState.value
        // ThreadDetailData is checked before ItemSource, and null rows are dropped. Any other
        // state, such as InitialState, yields an empty list.
        val rows: List<Any> = (current as? ThreadDetailData)?.comments?.filterNotNull()
            ?: (current as? ItemSource)?.items?.filterNotNull() ?: emptyList()
        // The trailing two nulls are passed as they stand into the new LoadedThreadDetail.
        mutableViewState.value = LoadedThreadDetail(rows, loadedThread, null, null)
        // The comment rows are shown for the loaded thread right after the loaded state is set.
        threadCommentRows?.show(this, loadedThread)
    }

    fun fetchComments(commentItem: CommentItem?) {
        // Opens the sign-in flow for the action commentItem (null when onCommentClicked needs a
        // sign-in before a code can be claimed).
        viewModelScope.launch(Dispatchers.Default) { BookmarkActionCoroutine(this@ThreadDetailViewModel, commentItem)(this) }
    }

    // An empty string posts nothing. Otherwise it posts the copy command and then the "content
    // copied" snackbar, in that order.
    fun copyToClipboard(s: String) {
        if (s.isNotEmpty()) {
            mutableEvents.setValue(GlobalCommand(StartCopy2(s)))
            mutableEvents.setValue(
                GlobalCommand(
                    ShowSnackbar(
                        ViewSnackbar(
                            ResourceId(R.string.snackbar_content_copied),
                            -1,
                            elevation = R.dimen.deal_thread_detail_snackbar_elevation
                        )
                    )
                )
            )
        }
    }

    // Hands the screen the collector that triggers edge paging from adapter binds.
    fun getAdapterOnBindItemCollector(): AdapterOnBindItemCollector = onBindItemCollector

    // Exposes the mutable event stream typed as read-only LiveData.
    fun getEvents(): LiveData<Any> = eventsLiveData

    // Sorting runs as sortCommentsCoroutine on Dispatchers.Default. The collector's sort callback
    // then reshows the rows on the main dispatcher.
    fun sortComments(sortOption: CommentSortBy) {
        viewModelScope.launch(Dispatchers.Default, block = { sortCommentsCoroutine(sortOption) })
    }

    // voteCold and voteHot differ only in the VoteType passed to voteCoroutine.
    fun voteCold(threadDataHolder: ThreadDataHolder) {
        val voteDirection = VoteType.COLD
        viewModelScope.launch(Dispatchers.Default, block = { voteCoroutine(threadDataHolder, voteDirection) })
    }

    fun voteHot(threadDataHolder: ThreadDataHolder) {
        val voteDirection = VoteType.HOT
        viewModelScope.launch(Dispatchers.Default, block = { voteCoroutine(threadDataHolder, voteDirection) })
    }

    // A null voucher code posts nothing.
    fun copyVoucherCode(dataHolder: ThreadDataHolder) {
        val voucherCode = dataHolder.voucherCode
        if (voucherCode != null) {
            mutableEvents.setValue(GlobalCommand(StartCopy2(voucherCode)))

            // Newer Android versions show their own clipboard confirmation
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                mutableEvents.setValue(
                    GlobalCommand(
                        ShowGlobalToast(
                            ToastDisplayModel(
                                ResourceId(R.string.snackbar_voucher_to_clipboard)
                            )
                        )
                    )
                )
            }
        }
    }

    // Runs threadFollowUserCoroutine with the holder on Dispatchers.Default.
    fun onCommentActionSelected(dataHolder: ThreadDataHolder) {
        viewModelScope.launch(Dispatchers.Default, block = { threadFollowUserCoroutine(dataHolder) })
    }

    // Starts refreshComments at most once while goToBottomJob is set. A second call logs a warning
    // and returns.
    fun goToBottom(dataHolder: ThreadDataHolder) {
        if (goToBottomJob != null) {
            Logger.warn(
                LogCategory.LEGACY_KT,
                "ThreadDetailViewModel",
                "goToBottom() already in progress."
            )
            return
        }

        // The job is kept so the guard above can tell that a run is already under way.
        goToBottomJob = viewModelScope.launch(Dispatchers.Default, block = { refreshComments() })
    }

    // The thread group is derived from the key's type through ThreadTypeMappings and posted
    // together with the id and type.
    fun showThreadOptions(threadKey: ThreadKey) {
        val keyThreadType = threadKey.threadType
        mutableEvents.setValue(
            StartThreadGroupsParams(
                threadKey.threadId,
                keyThreadType,
                ThreadTypeMappings.toThreadGroup(keyThreadType)
            )
        )
    }

    // A merchant id and name must both be non-null for the event to be posted. The image URL is
    // passed even when null.
    fun openCommentLink(dataHolder: ThreadDataHolder) {
        val merchantId = dataHolder.merchantId
        if (merchantId != null) {
            val merchantName = dataHolder.merchantName
            if (merchantName != null) {
                mutableEvents.setValue(OpenMerchantExplorationCommand(merchantId, merchantName, dataHolder.merchantImageUrl))
            }
        }
    }

    // The URL comes from a string resource, which is why a Context is needed.
    fun openAboutUs(context: Context, threadKey: ThreadKey) {
        mutableEvents.setValue(
            GlobalCommand(OpenUrl2(context.getString(R.string.preferences_about_us_url), true))
        )
    }

    fun openFaq(context: Context, threadKey: ThreadKey) {
        mutableEvents.setValue(GlobalCommand(OpenUrl2(context.getString(R.string.faq_url), true)))
    }

    // Posted with the source "thread_suggestion", the screen name for the current thread type, and
    // the thread id, which is null before a thread loads.
    fun openDestination(destination: Destination) {
        mutableEvents.setValue(
            GlobalCommand(
                OpenDestination2(
                    destination,
                    "thread_suggestion",
                    threadDetailAnalyticsHelper.getScreenName(threadType),
                    thread?.id
                )
            )
        )
    }

    // Like and unlike both go through toggleAdditionalInfoLikeAction on Dispatchers.Default. The
    // menu handler below routes both picks here.
    fun handleAdditionalInfo(dataHolder: ThreadAdditionalInfoDisplayModel.DataHolder) {
        viewModelScope.launch(Dispatchers.Default, block = { toggleAdditionalInfoLikeAction(dataHolder) })
    }

    fun onCommentClicked(dataHolder: ThreadDataHolder) {
        // A claimable code is claimed in the app, after a sign-in when one is needed. Other
        // targets open the affiliated product URL externally, but only when it is non-empty.
        if (dataHolder.canCodeBeClaimed) {
            // Passing null starts the sign-in flow with no comment item attached.
            if (dataHolder.shouldLoginToClaimCode) {
                fetchComments(null)
            } else {
                viewModelScope.launch(Dispatchers.Default, block = { threadAlertAction(dataHolder) })
            }
        } else {
            val url = dataHolder.affiliatedProductUrl
            // The check is true only for a non-null, non-empty URL.
            if (url?.isNotEmpty() == true) {
                mutableEvents.setValue(GlobalCommand(OpenUrl2(url, false)))
            }
        }
    }

    // The text copied is the holder's locationDisplay. When it is null, nothing is posted.
    fun copyCommentText(dataHolder: ThreadDataHolder) {
        val commentText = dataHolder.locationDisplay
        if (commentText != null) {
            mutableEvents.setValue(GlobalCommand(StartCopy2(commentText)))
        }
    }

    fun showMessage(dataHolder: ThreadTypeHolder) {
        // the thread's info sheet (its type and whether it is local)
        mutableEvents.setValue(ShowNorveVexBottomSheet(dataHolder.threadType, dataHolder.threadIsLocal))
    }

    // The header's bell: follows the thread, or stops following it when followed (the holder's state as shown).
    fun onThreadSubscribeClicked(dataHolder: app.threaddetail.CommentHeaderSectionDataHolder) {
        // The target state is the negation of isSubscribed, and the current isSubscribed is passed
        // alongside it. For example, a subscribed holder (true) yields a target of false.
        viewModelScope.launch(Dispatchers.Default) {
            app.threaddetail.ThreadSubscribeAction(this@ThreadDetailViewModel, dataHolder.threadId, !dataHolder.isSubscribed,
                dataHolder.isSubscribed, dataHolder.threadType)
        }
    }

    // A suggested keyword's tag: an alert for the keyword (SubscribeThreadAction).
    fun onSuggestedKeywordTagClicked(dataHolder: app.threaddetail.KeywordDataHolder) {
        // Runs subscribeThreadAction with the keyword holder on Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Default) { subscribeThreadAction(dataHolder) }
    }

    // Passes the holder's current saved state and reminder flag along with the toggle.
    fun sendCommentAction(dataHolder: ThreadDataHolder) {
        // SaveForLaterClickAction is built and then invoked with the launched coroutine scope.
        viewModelScope.launch(Dispatchers.Default) {
            SaveForLaterClickAction(
                this@ThreadDetailViewModel,
                dataHolder.threadId,
                dataHolder.isThreadSaved,
                dataHolder.hasReminder,
                dataHolder.welrezoRecommendationId
            )(this)
        }
    }

    // A null destination does nothing. Otherwise it takes the same path as openDestination, with
    // the same analytics source.
    fun openDestinationFromClick(dataHolder: ThreadHeaderDataHolder) {
        dataHolder.destination?.let { openDestination(it) }
    }

    // Sends the pixel only when the holder carries an impression URL, tagged with the screen name
    // for the current thread type.
    fun trackClick(dataHolder: ThreadHeaderDataHolder) {
        dataHolder.impressionTrackingPixelUrl?.let { pixelUrl ->
            analyticsDispatcher.dispatch(
                CompositeTrackingPixelEvent(
                    pixelUrl,
                    threadDetailAnalyticsHelper.getScreenName(threadType)
                )
            )
        }
    }

    /**
     * A comment's menu pick ("result_key:item_id") on the comment it was opened on ("result_key:payload"), as a
     * command for the screen's CommandHandler: its likers, its editor, its quote in the editor, its report, its text
     * copied or shared; or the comment deleted, its author ignored.
     */
    fun onCommentBottomSheetAction(requestKey: String, result: android.os.Bundle) {
        // A result without a parcelable payload of that type is ignored. An item id that matches
        // no branch below also does nothing.
        val comment = androidx.core.os.BundleCompat.getParcelable(result, "result_key:payload", CommentDisplayModel.DataHolder.Regular::class.java) ?: return
        when (result.getInt("result_key:item_id")) {
            R.id.menu_see_likers -> mutableEvents.setValue(app.threaddetail.CommentLikerArgs(comment.commentId))
            R.id.menu_edit -> mutableEvents.setValue(app.threaddetail.StartEditCommentActivity(comment.contentKey, comment.threadId, comment.threadType, comment.parentCommentId))
            R.id.menu_quote -> mutableEvents.setValue(app.threaddetail.StartQuoteCommentActivity(comment.contentKey, comment.username, comment.threadId, comment.threadType))
            R.id.menu_report -> mutableEvents.setValue(app.threaddetail.ReportCommentDestination(comment.threadId, comment.threadType, comment.commentId))
            // Copying reuses copyToClipboard, so empty content posts neither the copy command nor
            // the snackbar.
            R.id.menu_copy -> copyToClipboard(comment.content)
            R.id.menu_share -> mutableEvents.setValue(app.threaddetail.StartCommentShareAction(comment.permalink, comment.username))
            // A deleted comment, or one of an ignored author's, leaves the thread as it loads again.
            R.id.menu_delete -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                // The delete runs on the provider's io dispatcher. Only a Success result reloads
                // the thread, on the main thread; any other outcome leaves the screen as it is.
                val outcome = deleteComment.deleteComment(usecase.DeleteCommentRequest(comment.threadId, comment.commentId))
                if (outcome is app.paging2.Success) kotlinx.coroutines.withContext(Dispatchers.Main) { reloadCurrentThread() }
            }
            R.id.menu_ignore -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                // The ignore call runs on io and reloads on main only for a Success result, so the
                // ignored author's comments drop out when the thread loads again.
                if (ignoreUser(comment.userId) is app.paging2.Success) kotlinx.coroutines.withContext(Dispatchers.Main) { reloadCurrentThread() }
            }
        }
    }

    /**
     * An additional info's menu pick ("result_key:item_id") on the info it was opened on ("result_key:payload"), as the
     * first commit's ThreadDetailActionReference kind 15 routes it: its editor (its poster's), a like or unlike, its
     * likers; or the info deleted, the thread loading again without it.
     */
    fun onThreadAdditionalInfoBottomSheetAction(requestKey: String, result: android.os.Bundle) {
        // Same payload rule as the comment handler: without a payload the pick is ignored.
        val info = androidx.core.os.BundleCompat.getParcelable(result, "result_key:payload", ThreadAdditionalInfoDisplayModel.DataHolder::class.java) ?: return
        when (result.getInt("result_key:item_id")) {
            // The editor receives the numeric id of the info's thread type rather than the type
            // itself.
            R.id.menu_edit -> mutableEvents.setValue(app.threaddetail.StartPostThreadAdditionalInfoActivityForEditing(info.threadId, info.threadType.id, info.contentKey))
            // Both picks toggle, so the holder's own like state decides which way the toggle goes.
            R.id.menu_like, R.id.menu_unlike -> handleAdditionalInfo(info)
            R.id.menu_see_likers -> mutableEvents.setValue(app.threaddetail.AdditionalInfoLikersArgs(info.threadId, info.threadAdditionalInfoId))
            R.id.menu_delete -> viewModelScope.launch(coroutineDispatcherProvider.io) {
                // Deletes on io and reloads the thread on main only for a Success result.
                val outcome = deleteThreadAdditionalInfo.deleteThreadAdditionalInfo(app.forum.DeleteThreadAdditionalInfoUseCaseParams(info.threadId, info.threadAdditionalInfoId))
                if (outcome is app.paging2.Success) kotlinx.coroutines.withContext(Dispatchers.Main) { reloadCurrentThread() }
            }
        }
    }

    /** The comment sort picked in the sort selector's menu sheet ("result_key:item_id", a CommentSortBy's menuResId). */
    fun onCommentSortBySelectorBottomSheetAction(requestKey: String, result: android.os.Bundle) {
        // Finds the first sort whose menuResId equals the picked id. No match means no sort.
        CommentSortBy.entries.firstOrNull { it.menuResId == result.getInt("result_key:item_id") }?.let(::sortComments)
    }

    // The snackbar's log-in button (an action needed sign-in) opens the sign-in flow with this
    // thread's context for that action; its activate button the account activation.
    private fun onSnackbarLoginButtonClicked(action: OcularAction) {
        // An action that is not a CommentItem becomes null, which opens the sign-in flow with no
        // comment item.
        fetchComments(action as? CommentItem)
    }

    private fun onSnackbarActivateButtonClicked() {
        // Posts the account activation command as a global command.
        mutableEvents.setValue(GlobalCommand(OpenAccountActivation))
    }

    companion object {
        /**
         * Applies a thread result to the view model on the Dispatchers.Default context.
         */
        suspend fun handleThreadUpdate(viewModel: ThreadDetailViewModel, result: GlobalError) {
            // ShowEmptyStateCoroutine is cast to a CoroutineScope block so withContext can run it.
            // The call suspends until it finishes.
            withContext(Dispatchers.Default, ShowEmptyStateCoroutine(null, viewModel, result) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Applies a comment action result for commentItem on the Dispatchers.Default context.
         */
        suspend fun handleCommentAction(
            viewModel: ThreadDetailViewModel,
            result: GlobalError,
            commentItem: CommentItem
        ) {
            // loadThreadDetail runs with this view model as its receiver and suspends the caller
            // until it completes.
            withContext(Dispatchers.Default) { viewModel.loadThreadDetail(result, commentItem) }
        }
    }
}
