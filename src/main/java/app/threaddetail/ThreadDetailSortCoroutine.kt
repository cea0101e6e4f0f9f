/*
 * Loads and sorts the thread detail for ThreadDetailViewModel2. It may push a loading state,
 * restores the saved comment sort, then either opens a held comment or updates the scroll. After
 * that it observes the thread loader. Loader values are mapped to comment items alongside
 * commentSortBy and combined with deduplicated comment updates. The combined values become detail
 * state, which goes to threadDetailFlowCollector2 through a switching collector. The saved sort is
 * applied before any flow is collected.
 */
package app.threaddetail

import app.flow.dispatch.SwitchingFlowCollector
import app.flow.mapWithCreator
import app.model.CommentSort
import app.state.createLoadingDetail
import app.thread.ThreadDetailRequest
import app.util.valueOrNull
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.internal.Ref

internal suspend fun ThreadDetailViewModel2.threadDetailSortCoroutine(
    threadData: ThreadDetailData,
    threadType: ThreadType,
    commentRef: Ref.ObjectRef<Any?>,
    firstLauncher: Ref.BooleanRef,
    threadId: Long,
    forceRefresh: Boolean,
    refreshRequested: Boolean,
    pendingCommentId: Long?,
    threadTitleStateHolder: Boolean,
    previousComments: Ref.ObjectRef<Any?>,
    titleText: String?,
    titleHtml: String?,
    previousDetail: Ref.ObjectRef<Any?>,
    layoutConfig: Boolean
) {
    // Initial, restored and already-loading data skip this step, so the loading detail is pushed
    // only from other states.
    if (threadData !is InitialState2 && threadData !is RestoredState2 && threadData !is LoadingThreadDetail) {
        updateState(createLoadingDetail(stateConfig, threadType))
    }

    (getSavedCommentSort.execute(Unit).valueOrNull() as CommentSort?)?.let { selectedSortItem ->
        commentSortBy.k(
            when (selectedSortItem) {
                // Each saved CommentSort maps to the CommentSortBy of the same name. An empty or
                // failed read yields null and leaves commentSortBy unchanged. The when is
                // exhaustive, so a new CommentSort value will not compile until it is mapped.
                CommentSort.NEWEST_FIRST -> CommentSortBy.NEWEST_FIRST
                CommentSort.OLDEST_FIRST -> CommentSortBy.OLDEST_FIRST
                CommentSort.MOST_HELPFUL -> CommentSortBy.MOST_HELPFUL
                CommentSort.TOP_FIRST -> CommentSortBy.TOP_FIRST
            }
        )
    }

    // A held comment takes precedence. Only without one does the first-launch flag update the
    // scroll with (false, true); otherwise nothing happens.
    val commentId = commentRef.element
    if (commentId != null) {
        openComment(commentId)
    } else if (firstLauncher.element) {
        updateScroll(false, true)
    }

    // forceRefresh is carried in the request, which lets a caller bypass whatever the loader would
    // reuse.
    val sourceFlow = threadLoader.d(ThreadDetailRequest(threadId, forceRefresh), true)

    // commentSortBy goes in as the creator parameter. The second lambda returns the mapped items
    // unchanged.
    val mergedFlow = sourceFlow.mapWithCreator(
        creatorParameter = commentSortBy,
        { comments -> commentItemsOf(refreshRequested, pendingCommentId, threadTitleStateHolder, previousComments, this, threadId, comments) },
        { _, items -> items }
    )

    // onCommentsFlowStart runs on each collection of this flow, before the first loader value
    // arrives.
    val startedFlow = mergedFlow.onStart { onCommentsFlowStart() }

    // Consecutive updates that are equal under FOR_COMMENTS are dropped, so repeats do not rebuild
    // the state.
    val stateFlow = commentUpdates.distinctUntilChanged(ThreadDiffOrMenuFunction.FOR_COMMENTS)

    // combine waits until both flows have emitted. After that, each new value from either flow is
    // paired with the latest value of the other.
    combine(startedFlow, stateFlow) { stateData, ids ->
        threadDetailStateCombiner(this, threadType, threadId, titleText, titleHtml, previousDetail, commentRef, firstLauncher, layoutConfig, pendingCommentId, threadTitleStateHolder, stateData, ids)
    }.collect(
        SwitchingFlowCollector(
            5,
            { detailState: Any? ->
                threadDetailFlowCollector2(this, threadType, layoutConfig, pendingCommentId, threadTitleStateHolder, titleText, titleHtml, detailState)
            },
            this
        )
    )
}
