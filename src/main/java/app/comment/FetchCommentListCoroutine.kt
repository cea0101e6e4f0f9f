/*
 * Builds an AddMoreItemsInfoModel from a loaded comment list and passes it to AppUtils.execute
 * with the loader's list repository. Intervals are collected only when loadGaps is set. The gap to
 * delete comes from the list's gap and its edge comment, or else from the caller's commentGap. A
 * Failure from interval collection or gap derivation returns early as a new Failure with the same
 * error, so execute is not reached.
 */
package app.comment

import app.converters.AppUtils
import app.database.AddMoreItemsInfoModel
import repository.CommentRepository as MultiRoleHolder
import app.model.outcome.Outcome
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import results.zipResults

suspend fun fetchCommentListCoroutine(
    loadGaps: Boolean,
      commentLoader: MultiRoleHolder,
    listParams: CommentList,
    listId: Outcome,
    notifyOnly: Boolean,
    commentGap: DeleteCommentGapParams?,
): Any? {
    val commentIntervals: List<CommentInterval> = if (! loadGaps) {
        emptyList()
    } else {
        commentLoader.collectIntervals(
            listParams,
            listId,
        ).let {
            when (it) {
                is Failure -> return Failure(it.error)
                is Success -> it.value
            }
        }
    }

    val listRepository = commentLoader.listRepository
    val comments = listParams.comments
    // An empty comment list gives Success(null), so gapParams falls back to commentGap.
    val gapResult = if (comments.isEmpty()) {
        Success(null)
    } else {
        val gapItem = listParams.findGap()
        val edgeComments = listParams.comments
        val edgeItem = if (edgeComments.isEmpty()) {
            Failure(DefaultError(null, 3))
        } else {
            // Which end of the list is used depends on the sort order
            val edge = when (listParams.sortOrder.ordinal) {
                // Ordinal 0 takes the last comment and ordinal 1 the first; any other ordinal
                // throws.
                0 -> edgeComments.last()
                1 -> edgeComments.first()
                else -> throw NoWhenBranchMatchedException()
            }
            Success(edge)
        }
        // The gap's sort value becomes from, the edge's becomes to, and the gap key's id becomes
        // gapId.
        zipResults(gapItem, edgeItem) { gap, edge ->
            DeleteCommentGapParams(listId, gap.sortValue, edge.sortValue, gap.gapKey.id)
        }
    }
    // A successful null result also falls back to commentGap, which may itself be null.
    val gapParams = when (gapResult) {
        is Failure -> return Failure(gapResult.error)
        is Success -> gapResult.value
    } ?: commentGap

    return AppUtils.execute(
        AddMoreItemsInfoModel(
            notifyOnly,
            listId,
            comments,
            listParams.pinnedComments,
            commentIntervals,
            gapParams,
            null,
            listParams.parentComment,
            listParams.thread,
            null
        ),
        listRepository
    )
}
