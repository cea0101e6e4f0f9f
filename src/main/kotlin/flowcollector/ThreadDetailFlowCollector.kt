package flowcollector

import app.common.user.ThreadFullData
import app.compose.widgets.ComposeSupport
import app.display.RegularItem
import app.display.ResourceId
import app.flow2.CoroutineDispatcherProvider
import app.forum.GetThreadFullParams
import app.forum.GetThreadTicketDetailFlowUseCase
import app.gallery3.ThreadRepositoryImpl
import app.list.StableIdRegistry
import app.paging2.Failure
import app.paging2.LoadStatus
import app.paging2.Success
import app.state.GlobalError
import app.threaddetail.ErrorState
import app.threaddetail.GlobalCommand
import app.threaddetail.LoadingThreadDetail
import app.threaddetail.ThreadDetailData
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType
import com.tippingcanoe.hukd.R
import command.errorScreenCommand
import emptystate.CommentLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.model2.LoadedThreadDetail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.CommonUtils

/**
 * The thread detail screen's loading logic: loads one thread through the thread repository (remote
 * fetch, saved locally; a thread gone on the server loses its local copy) and hands each step to
 * the view model: the placeholder rows while loading, the loaded thread, the error screen. Also
 * holds the comment list's sort, refreshing flag and footer state, and the running jobs.
 */
class ThreadDetailFlowCollector(
    private val scope: CoroutineScope,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val threadRepository: ThreadRepositoryImpl,
    private val uniqueIdProvider: StableIdRegistry,
    // the view model's current view state
    private val threadDetailSupplier: () -> Any?,
    // posts a view state (called on the main dispatcher)
    private val stateHandler: (Any) -> Unit,
    // the loaded thread (called on the main dispatcher)
    private val threadLoadedHandler: (ThreadFullData) -> Unit,
    // posts an action to the screen (the view model's ThreadDetailEventHandler 1)
    private val eventHandler: (Any?) -> Unit,
    // the thread is gone (deleted or not found): the empty state
    private val emptyStateHandler: suspend (GlobalError) -> Unit,
    // reloads the comment list under the current sort
    private val commentLoader: suspend () -> Unit,
    // reloads the current thread (the error screen's refresh button)
    private val reloadHandler: () -> Any?,
) {
    private val getThreadDetail = GetThreadTicketDetailFlowUseCase(threadRepository)

    var loadJob: Job? = null
    var commentsJob: Job? = null

    val commentSortByState = MutableStateFlow(CommentSortBy.MOST_HELPFUL)
    val sortBy: StateFlow<CommentSortBy> = commentSortByState

    val isRefreshing = MutableStateFlow(false)
    val commentLoadState = MutableStateFlow(CommentLoadState.END_OF_LIST)

    // The comment the current load is positioned at (a comment just posted), null for a plain load.
    var startingCommentId: Long? = null

    // The current load goes to the thread's last comment (the go_to_bottom extra: a "last comment" push).
    var goToBottom = false

    /**
     * Starts loading [threadId]; a new call cancels the previous load. A restored screen (state
     * kept) does not mark the thread as seen again.
     */
    fun load(
        threadId: Long,
        threadType: ThreadType,
        shouldReorderMainCommentDetailFront: Boolean,
        startingCommentId: Long?,
        shouldNavigateToBestAnswerOnStart: Boolean,
        extraTrackingInformation: String?,
        welrezoRecommendationId: String?,
        isStateRestored: Boolean,
        askForHistoryItemParams: Boolean,
    ) {
        loadJob?.cancel()
        this.startingCommentId = startingCommentId
        this.goToBottom = shouldNavigateToBestAnswerOnStart
        loadJob = scope.launch(coroutineDispatcherProvider.default) {
            var loaded: ThreadFullData? = null
            getThreadDetail.createFlow(GetThreadFullParams(threadId, !isStateRestored, askForHistoryItemParams), false)
                .collect { loadable ->
                    if (loadable.state != LoadStatus.LOADED) {
                        // keeps the rows on screen while loading; placeholders before any. A loaded thread stays as it
                        // is (its own rows are built from it: a loading state of its comments alone showed the
                        // placeholders in their place, and its header drawn anew, on each reload, e.g. after a post).
                        val current = threadDetailSupplier()
                        if (current is app.threaddetail.LoadedThreadDetail) return@collect
                        val rows: List<Any> = (current as? ThreadDetailData)?.comments?.filterNotNull()
                            ?: CommonUtils.createInitialThreadDetail(uniqueIdProvider, threadType)
                        withContext(coroutineDispatcherProvider.main) { stateHandler(LoadingThreadDetail(rows)) }
                        return@collect
                    }
                    when (val data = loadable.data) {
                        is Success -> {
                            val thread = data.value as ThreadFullData
                            loaded = thread
                            withContext(coroutineDispatcherProvider.main) { threadLoadedHandler(thread) }
                        }
                        is Failure -> {
                            val error = data.value as GlobalError
                            // Maintenance and an obsolete app version open their own screens.
                            errorScreenCommand(error)?.let { eventHandler(GlobalCommand(it)) }
                            if (error.shouldDeleteLocalData()) {
                                emptyStateHandler(error)
                            } else {
                                val errorState = ErrorState(
                                    ComposeSupport.toErrorMessageText(error),
                                    RegularItem(ResourceId(R.string.empty_button_refresh)) { reloadHandler() }
                                )
                                withContext(coroutineDispatcherProvider.main) { stateHandler(errorState) }
                            }
                        }
                    }
                }
            // The loaded thread as stored (DataSourceRepository.fetchSnapshot): what a vote, a save or a claimed code
            // stored from their answers shows on the loaded screen.
            val shown = loaded ?: return@launch
            threadRepository.localDataStore.fetchSnapshot(threadId).drop(1).collect { stored ->
                val detail = (stored as? Success)?.value as? LoadedThreadDetail ?: return@collect
                withContext(coroutineDispatcherProvider.main) {
                    val current = threadDetailSupplier() as? app.threaddetail.LoadedThreadDetail ?: return@withContext
                    stateHandler(current.copy(threadData = shown.withStored(detail)))
                }
            }
        }
    }

    /** This thread with the viewer's vote, save, code, claim, following and additional info likes as [stored] holds them. */
    private fun ThreadFullData.withStored(stored: LoadedThreadDetail): ThreadFullData {
        val row = stored.thread.threadEntity
        val metadata = stored.thread.threadMetadataEntity
        val infos = stored.additionalInfos.associateBy { it.additionalInfoEntity.id }
        return copy(previousVote = row.previousVote, temperatureRating = row.temperatureRating, canVote = row.canVote,
            saved = row.saved, code = row.code, canClaimCode = metadata?.canClaimCode ?: canClaimCode,
            claimedCode = metadata?.claimedCode, shouldDisplayClaimCodeButton = metadata?.shouldClaimCodeBeDisplayed ?: shouldDisplayClaimCodeButton,
            isSubscribed = metadata?.subscribed ?: isSubscribed,
            additionalInfos = additionalInfos.map { info ->
                infos[info.id]?.additionalInfoEntity?.let { info.copy(liked = it.liked, likes = it.likes) } ?: info })
    }

    /** The pull-to-refresh / in-flight flag of the screen. */
    suspend fun updateRefreshing(refreshing: Boolean) {
        withContext(coroutineDispatcherProvider.default) { isRefreshing.value = refreshing }
    }

    /** Sets the comment list's footer state; LOADING reloads the list under the current sort (from its start, not its last comment). */
    suspend fun updateCommentSort(state: CommentLoadState) {
        commentLoadState.value = state
        if (state == CommentLoadState.LOADING) {
            goToBottom = false
            commentsJob?.cancel()
            commentsJob = scope.launch(coroutineDispatcherProvider.default) {
                commentLoader()
                commentLoadState.value = CommentLoadState.END_OF_LIST
            }
        }
    }
}
