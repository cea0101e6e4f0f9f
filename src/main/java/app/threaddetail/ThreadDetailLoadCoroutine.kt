/*
 * Loads the thread detail for a comment list manager. It first pushes a loading state unless the
 * source already implies one, and reselects any held comment. It then observes the main comment
 * detail together with the deleted comment ids. Each combined pair is mapped to a state and handed
 * to onLoadState through a switching collector. The Ref holders are passed to the mapper as they
 * are, so a value stored in them is visible to later emissions.
 */
package app.threaddetail

import app.comment2.MainCommentDetailParams
import app.flow.dispatch.SwitchingFlowCollector
import app.model.CommentSort
import app.model.outcome.CommentFilter
import app.model.outcome.ReplyThreadRequest
import app.util.createLoadingState
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.CommentListManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

internal suspend fun CommentListManager.threadDetailLoadCoroutine(
    threadSource: ItemSource,
    commentIdHolder: Ref.ObjectRef<Any?>,
    refreshRequested: Boolean,
    pendingCommentId: Long?,
    threadId: Long,
    scrollCommentId: Long,
    previousDetail: Ref.ObjectRef<Any?>,
    threadKey: ThreadType,
    threadTitleStateHolder: Boolean,
    titleText: String?,
    titleHtml: String?,
    layoutConfig: Boolean
) {
    // Initial, restored and loading sources skip this step, so a loading state is pushed only when
    // leaving some other state, such as a loaded one.
    if (threadSource !is InitialState && threadSource !is RestoredState && threadSource !is LoadingState) {
        updateState(createLoadingState(stateConfig))
    }

    // A held comment id is reselected with false before observation starts; null skips this step.
    commentIdHolder.element?.let { commentId ->
        selectComment(commentId, false)
    }

    // Refresh only when a refresh was requested and there is no pending comment. Otherwise the
    // observed detail is not refreshed.
    val shouldRefresh = refreshRequested && pendingCommentId == null

    // The request always uses the regular filter and oldest-first order. Refreshing depends on
    // shouldRefresh: refreshRequested true with pendingCommentId 42 gives false, so no refresh
    // happens.
    val mainDetailFlow = getMainCommentDetail.observe(
        MainCommentDetailParams(ReplyThreadRequest(CommentFilter.REGULAR, CommentSort.OLDEST_FIRST, threadId, scrollCommentId)),
        shouldRefresh
    )

    // Consecutive emissions that are equal under FOR_DETAIL are dropped, so a repeated id set does
    // not produce a new state.
    val deletedIdsFlow = deletedCommentIds.distinctUntilChanged(ThreadDiffOrMenuFunction.FOR_DETAIL)

    // Every pairing of thread detail and deleted ids becomes one state for the manager.
    combine(mainDetailFlow, deletedIdsFlow) { detail, ids ->
        threadDetailStateMapper(shouldRefresh, this, previousDetail, threadKey, threadTitleStateHolder, titleText, threadId, titleHtml, layoutConfig, commentIdHolder, scrollCommentId, pendingCommentId, detail, ids)
    }.collect(SwitchingFlowCollector(4, this::onLoadState, this))
}
