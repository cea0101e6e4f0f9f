/*
 * Loads and reloads the replies of one main comment. startCommentLoad launches one collecting job
 * on the default dispatcher that runs the detail use case. It passes each emitted result through
 * the queued pending actions, then through loadPage, which forwards the view state to
 * pageProcessor and each command to itemsSource on the main dispatcher. A new load cancels the
 * previous job, and sort re-runs the stored last load with the new order. The footer state is kept
 * in commentListState, gap loading states are reported through dataSource, and pendingActions is
 * filled by the action classes and drained here.
 */
package com.pelnono.presentation.threaddetail

import analytics.MainCommentDetailAnalyticsHelper

import app.threaddetail.MainCommentDetailActionState
import app.threaddetail.MainCommentDetailScreen
import app.threaddetail.ItemSource
import app.threaddetail.GapLoadState
import comments.GapRange
import comments.PendingAction

import com.pelnono.presentation.thread.ThreadType

import app.paging2.Failure
import app.paging2.Success
import app.paging2.TimeProvider

import app.flow2.CoroutineDispatcherProvider

import app.common.navigation.Command

import app.list.StableIdRegistry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import emptystate.CommentLoadState

import paging.ListLoader

import usecase.GetMainCommentDetail

/**
 * The owner supplies the behaviour through callbacks: fallbackAction gives the starting item
 * source for each load, pageProcessor takes each view state, itemsSource each command, dataSource
 * each gap state, and errorHandler is handed to the use case.
 */
class CommentListManager(
    val scope: CoroutineScope,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val getMainCommentDetail: GetMainCommentDetail,
    val uniqueIdProvider: StableIdRegistry,
    val timeProvider: TimeProvider,
    val mainCommentDetailAnalyticsHelper: MainCommentDetailAnalyticsHelper,
    val listLoader: ListLoader,
    val fallbackAction: () -> ItemSource,
    val pageProcessor: suspend (ItemSource) -> Unit,
    val itemsSource: (Command) -> Unit,
    val dataSource: suspend (Long, GapLoadState) -> Unit,
    val errorHandler: () -> Unit
) {
    /**
     * This is the collecting job of the latest startCommentLoad. It is cancelled before a new one
     * starts, when a result reports its content invalidated by error, and by
     * ShowCommentReadyAction after a failed locate without a snackbar.
     */
    var pendingJob: Job? = null
    /**
     * LoadGapCommentsAction writes this after a gap loads (start index, gap comment id, end
     * index); this class never reads it.
     */
    var lastGapRange: GapRange? = null

    /** The replies' order (oldest first unless changed); the last load, run again when it changes. */
    var isAscending = true
    var lastLoad: (() -> Unit)? = null

    /**
     * It starts with the END_OF_LIST footer and an empty gap-state map; here only setListState
     * changes it.
     */
    val commentListState = MutableStateFlow(MainCommentDetailActionState(CommentLoadState.END_OF_LIST, emptyMap<Long, GapLoadState>()))
    /**
     * ShowCommentPosted/ReadyAction add to this when their comment is not yet on the page;
     * applyPendingActions goes through it on every result.
     */
    val pendingActions = ArrayList<PendingAction>()

    suspend fun loadPage(result: MainCommentDetailScreen) {
        result.viewState?.let { pageProcessor(it) }
        // Commands are sent one at a time and in order, each switching to the main dispatcher.
        result.commands?.forEach { effect ->
            withContext(coroutineDispatcherProvider.main) { itemsSource(effect) }
        }
        // When called from the load job, this cancels the very job that is collecting, so later
        // emissions are not processed.
        if (result.isContentInvalidatedByError) {
            pendingJob?.cancel()
        }
    }

    // Runs the queued actions against the loaded result; each action's retention decides whether it stays queued.
    private suspend fun applyPendingActions(result: MainCommentDetailScreen): MainCommentDetailScreen {
        var current = result
        // The loop walks over a copy so that actions can be removed from the real list during it;
        // each action gets the result left by the one before it.
        pendingActions.toList().forEach { action ->
            when (val outcome = action.block(current)) {
                is Success -> {
                    // A success replaces the result passed to the next action, while a failure
                    // leaves it unchanged.
                    current = outcome.value as MainCommentDetailScreen
                    when (action.onSuccess) {
                        PendingAction.Retention.REMOVE -> {
                            pendingActions.remove(action)
                        }
                        PendingAction.Retention.KEEP -> Unit
                    }
                }
                is Failure -> when (action.onFailure) {
                    PendingAction.Retention.REMOVE -> {
                        pendingActions.remove(action)
                    }
                    PendingAction.Retention.KEEP -> Unit
                }
            }
        }
        return current
    }

    fun startCommentLoad(
        threadId: Long,
        threadType: ThreadType,
        parentCommentId: Long,
        selectedId: Long?,
        canReply: Boolean,
        extraTrackingInformation: String?,
        welrezoRecommendationId: String?,
        showThreadPreview: Boolean,
        clearState: Boolean
    ) {
        // The rerun passes selectedId null and clearState false but keeps every other argument of
        // this call.
        lastLoad = {
            startCommentLoad(threadId, threadType, parentCommentId, null, canReply, extraTrackingInformation, welrezoRecommendationId, showThreadPreview, false)
        }
        // This is read on the caller's thread, before the job launches.
        val initialState = fallbackAction()
        // Only one load collects at a time: the previous collection stops before the new one
        // starts.
        pendingJob?.cancel()
        pendingJob = scope.launch(coroutineDispatcherProvider.default) {
            // isAscending is read when the load launches, so a new order only takes effect through
            // a new load.
            getMainCommentDetail(
                initialState,
                threadId,
                threadType,
                parentCommentId,
                selectedId,
                canReply,
                extraTrackingInformation,
                welrezoRecommendationId,
                showThreadPreview,
                clearState,
                isAscending,
                errorHandler
            ).collect { result ->
                loadPage(applyPendingActions(result))
            }
        }
    }

    /** The replies in the other order: the last load again (the shown rows kept, no selection). */
    fun sort(isAscending: Boolean) {
        // The order is unchanged, so there is no reload.
        if (this.isAscending == isAscending) return
        this.isAscending = isAscending
        // Before the first startCommentLoad, lastLoad is null and nothing reloads, but the stored
        // order is still used by the first load.
        lastLoad?.invoke()
    }

    suspend fun setLoadingState(threadId: Long, state: GapLoadState) {
        // The id is whatever the caller passes; LoadGapCommentsAction passes the gap's comment id.
        withContext(coroutineDispatcherProvider.default) { dataSource(threadId, state) }
    }

    suspend fun setListState(state: CommentLoadState) {
        withContext(coroutineDispatcherProvider.default) {
            // copy keeps the gap-state map, so only the footer changes.
            commentListState.value = commentListState.value.copy(footerType = state)
        }
    }
}
