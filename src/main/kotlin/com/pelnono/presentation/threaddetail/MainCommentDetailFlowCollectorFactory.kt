package com.pelnono.presentation.threaddetail

import analytics.MainCommentDetailAnalyticsHelper
import app.flow2.CoroutineDispatcherProvider
import app.list.StableIdRegistry
import app.paging2.TimeProvider
import app.state.GlobalError
import app.threaddetail.CommentAction
import app.threaddetail.GapLoadState
import app.threaddetail.InitialState
import app.threaddetail.ItemSource
import app.threaddetail.LoadedThreadState
import app.threaddetail.PositionToRestoreAfterBottomGapClick
import errors.GlobalErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import paging.ListLoader
import usecase.GetMainCommentDetail

/**
 * MainCommentDetailViewModel's injected factory of its [CommentListManager] (the collector that loads
 * the main comment and its replies): holds the manager's shared parts; the view model adds its scope,
 * snackbar actions and callbacks.
 */
class MainCommentDetailFlowCollectorFactory(
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getMainCommentDetail: GetMainCommentDetail,
    private val uniqueIdProvider: StableIdRegistry,
    private val timeProvider: TimeProvider,
    private val mainCommentDetailAnalyticsHelper: MainCommentDetailAnalyticsHelper,
    private val listLoader: ListLoader
) {
    /**
     * The manager publishes its states through [setState] (on the main dispatcher), its commands
     * through [sendEvent]; a new load starts from the last state it published (the view model's own
     * placeholder state before the first one). A gap's loading state goes into the manager's list
     * state, and the shown rows again with the gap's row in that state; [reload] (no selection) is the error
     * screen's retry. [snackbarConfig], [showGlobalError] and [showCommentActionError] have no slot in this
     * manager's constructor.
     */
    fun create(
        scope: CoroutineScope,
        snackbarConfig: GlobalErrorMapper,
        reload: (Long?) -> Unit,
        showGlobalError: suspend (GlobalError) -> Unit,
        sendEvent: (Any) -> Unit,
        showCommentActionError: suspend (GlobalError, CommentAction) -> Unit,
        setState: (Any) -> Unit
    ): CommentListManager {
        var lastState: ItemSource = InitialState(emptyList())
        lateinit var manager: CommentListManager
        manager = CommentListManager(
            scope,
            coroutineDispatcherProvider,
            getMainCommentDetail,
            uniqueIdProvider,
            timeProvider,
            mainCommentDetailAnalyticsHelper,
            listLoader,
            { lastState },
            { state ->
                withContext(coroutineDispatcherProvider.main) {
                    // The state is shown again (a gap's load state) without the scroll it asked for once.
                    lastState = if (state is LoadedThreadState) state.copy(scrollToTopAfterSkeleton = false, itemToDisplay = null) else state
                    setState(manager.restoringGap(state.withGapStates(manager.commentListState.value.commentGapTypes)))
                }
            },
            { command -> sendEvent(command) },
            { commentId: Long, gapState: GapLoadState ->
                manager.commentListState.value = manager.commentListState.value.let {
                    it.copy(commentGapTypes = it.commentGapTypes + (commentId to gapState))
                }
                withContext(coroutineDispatcherProvider.main) {
                    if (lastState is LoadedThreadState) setState(manager.restoringGap(lastState.withGapStates(manager.commentListState.value.commentGapTypes)))
                }
            },
            { reload(null) }
        )
        return manager
    }
}

/** The state's gap rows in their load states ([states] by the gap's comment id; none recorded: idle, as built), as SharedHelpers maps a gap. */
private fun ItemSource.withGapStates(states: Map<*, *>): ItemSource =
    if (this !is LoadedThreadState) this else copy(content = content.map { row ->
        if (row !is GapItem) row else when (states[row.dataHolder.commentId]) {
            GapLoadState.ERROR_TOP -> ErrorTop(row.id, row.dataHolder)
            GapLoadState.ERROR_BOTTOM -> ErrorBottom(row.id, row.dataHolder)
            GapLoadState.LOADING_TOP -> LoadingTop(row.id, row.dataHolder)
            GapLoadState.LOADING_BOTTOM -> LoadingBottom(row.id, row.dataHolder)
            else -> row
        }
    })

/** The state with the place kept by the last gap's load (the view model's lastGapRange), once: the range is then cleared. */
private fun CommentListManager.restoringGap(state: ItemSource): ItemSource {
    val range = lastGapRange ?: return state
    if (state !is LoadedThreadState) return state
    lastGapRange = null
    return state.copy(positionToRestoreAfterBottomGapClick = PositionToRestoreAfterBottomGapClick(range.start, range.commentId, range.end))
}
