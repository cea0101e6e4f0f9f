/*
 * Holds the comment-section UI state of a thread detail screen and drives thread loading through
 * injected functions. loadThread cancels any running load, then on the default dispatcher asks
 * commentSender for an update. The queued pendingActions rewrite that update in order, and
 * applyThreadUpdate applies the result. applyThreadUpdate either restarts loading for a redirect
 * or passes the thread state and effects on to the injected handlers. The setters replace single
 * fields of uiState through atomic updates on the default dispatcher, while pendingActions and
 * loadJob are public and can be reached from outside.
 */
package com.pelnono.presentation.threaddetail

import analytics.ThreadDetailAnalyticsHelper

import androidx.appcompat.widget.F1_2

import app.home.AppInstanceInfoCache
import appinstance.OldestFirstAppInstance

import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType

import commentsort.GetLastCommentSortByFilter

import app.paging2.Failure
import app.paging2.Success
import common.TimeProvider

import detail.CommentUpdate
import detail.CommentsUiState
import detail.PendingAction
import detail.RemovalPolicy
import detail.ThreadDetailEffect
import com.pelnono.presentation.threaddetail.ThreadDetailState
import detail.ThreadDetailStateHolder
import detail.ThreadLoadRequest
import detail.ThreadUpdate

import app.flow2.CoroutineDispatcherProvider

import identity.UniqueIdProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import paging.NextPageState
import paging.PreviousPageState

import repository.ThreadRepository

class ThreadDetailViewModel2(
    private val scope: CoroutineScope,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    appInstanceInfoCache: AppInstanceInfoCache,
    private val getThreadDetail: F1_2,
    private val getPepperCommentList: F1_2,
    private val getLastCommentSortByFilter: GetLastCommentSortByFilter,
    private val uniqueIdProvider: UniqueIdProvider,
    private val timeProvider: TimeProvider,
    private val threadDetailAnalyticsHelper: ThreadDetailAnalyticsHelper,
    private val threadRepository: ThreadRepository,
    private val threadDetailSupplier: () -> ThreadDetailState?,
    private val commentListHandler: suspend (ThreadDetailState) -> Unit,
    private val sortFilterObserver: (ThreadDetailEffect) -> Unit,
    private val commentRefresher: (Long, CommentUpdate) -> Unit,
    private val commentLoader: suspend (Long) -> ThreadUpdate,
    private val commentSender: suspend (Long, ThreadDetailState?) -> ThreadUpdate,
    private val commentUpdateHandler: () -> Unit
) : ThreadDetailStateHolder {

    /**
     * Starts idle: not refreshing, nothing loading, replies expanded, both paging states at
     * END_OF_LIST and no header items.
     */
    private val uiState = MutableStateFlow(
        CommentsUiState(
            isRefreshing = false,
            isMoreCommentsLoading = false,
            areRepliesCollapsed = false,
            commentLocation = PreviousPageState.END_OF_LIST,
            currentSortBy = NextPageState.END_OF_LIST,
            header = emptyList()
        )
    )

    private var pendingRequest: ThreadLoadRequest? = null
    /**
     * Holds the latest load. Each loadThread cancels the previous job before storing the new one.
     */
    var loadJob: Job? = null
        set
    /**
     * Read once at construction: OLDEST_FIRST only when the cached app instance is an
     * OldestFirstAppInstance, MOST_HELPFUL for any other instance.
     */
    private val commentSortByState = MutableStateFlow(
        if (appInstanceInfoCache.appInstance is OldestFirstAppInstance) {
            CommentSortBy.OLDEST_FIRST
        } else {
            CommentSortBy.MOST_HELPFUL
        }
    )
    /**
     * Run in insertion order against every load's update; each action's RemovalPolicy decides
     * whether it survives to later loads.
     */
    val pendingActions = ArrayList<PendingAction>()

    private suspend fun applyThreadUpdate(
        threadType: ThreadType,
        isRefresh: Boolean,
        commentId: Long?,
        highlightComment: Boolean,
        source: String?,
        origin: String?,
        update: ThreadUpdate
    ) {
        // The update points to another thread: load that one instead
        val redirectThreadId = update.redirectThreadId
        // The redirect starts a fresh load for the new id with the same options. loadThread
        // cancels the job running here before launching its replacement, and the return skips this
        // update's state and effects.
        if (redirectThreadId != null) {
            loadThread(redirectThreadId, threadType, isRefresh, commentId, highlightComment, source, origin)
            return
        }
        val threadState = update.threadState
        if (threadState != null) {
            commentListHandler(threadState)
        }
        val effects = update.effects
        if (effects != null) {
            for (effect in effects) {
                // Each effect switches to main on its own, so observers run on the main thread one
                // at a time in list order.
                withContext(coroutineDispatcherProvider.main) {
                    sortFilterObserver(effect)
                }
            }
        }
        // loadJob is normally the job running this code, so this ends the current load after its
        // state and effects were delivered.
        if (update.cancelLoading) {
            loadJob?.cancel()
        }
    }

    /**
     * Threads the update through the actions: a Success replaces the update passed to the next
     * action, while a Failure leaves it as it was. For example, with A (Success, REMOVE) then B
     * (Failure, KEEP), A's output is returned, A is dropped and B waits for the next load.
     */
    private suspend fun applyPendingActions(update: ThreadUpdate): ThreadUpdate {
        var result = update
        val iterator = pendingActions.iterator()
        // Removal goes through the iterator, so entries can be dropped mid-loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            val action = iterator.next()
            // Each action decides by its policy whether it stays queued after success or failure
            when (val outcome = action.block(result)) {
                is Success -> {
                    result = outcome.value
                    when (action.onSuccess) {
                        RemovalPolicy.REMOVE -> iterator.remove()
                        RemovalPolicy.KEEP -> Unit
                    }
                }
                is Failure -> {
                    when (action.onFailure) {
                        RemovalPolicy.REMOVE -> iterator.remove()
                        RemovalPolicy.KEEP -> Unit
                    }
                }
            }
        }
        return result
    }

    fun loadThread(
        threadId: Long,
        threadType: ThreadType,
        isRefresh: Boolean,
        commentId: Long?,
        highlightComment: Boolean,
        source: String?,
        origin: String?,
        forceReload: Boolean = false,
        keepPosition: Boolean = false
    ) {
        // Captured before the old job is cancelled, so commentSender gets the state as it was when
        // this load was requested.
        val previousState = threadDetailSupplier()
        loadJob?.cancel()
        loadJob = scope.launch(coroutineDispatcherProvider.default) {
            // Pending actions see the raw update before anything is applied, so they can replace
            // it.
            val update = applyPendingActions(commentSender(threadId, previousState))
            applyThreadUpdate(threadType, isRefresh, commentId, highlightComment, source, origin, update)
        }
    }

    /**
     * Runs the refresher on the default dispatcher; the caller resumes only after it returns.
     */
    suspend fun updateComment(commentId: Long, commentUpdate: CommentUpdate) {
        withContext(coroutineDispatcherProvider.default) {
            commentRefresher(commentId, commentUpdate)
        }
    }

    suspend fun setNextPageState(state: NextPageState) {
        withContext(coroutineDispatcherProvider.default) {
            // Each setter is an atomic read-copy-write of the whole state, so two setters running
            // at once on the default dispatcher keep both changes.
            uiState.update { it.copy(currentSortBy = state) }
        }
    }

    /**
     * commentLocation holds the previous-page state, updated with the same atomic copy as
     * setNextPageState.
     */
    suspend fun setPreviousPageState(state: PreviousPageState) {
        withContext(coroutineDispatcherProvider.default) {
            uiState.update { it.copy(commentLocation = state) }
        }
    }

    /**
     * Only the refreshing flag changes; the other fields keep their latest values because update
     * copies the current state.
     */
    suspend fun setRefreshing(refreshing: Boolean) {
        withContext(coroutineDispatcherProvider.default) {
            uiState.update { it.copy(isRefreshing = refreshing) }
        }
    }

}
