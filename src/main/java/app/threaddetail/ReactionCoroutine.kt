/*
 * Runs one add-or-remove reaction request for a comment as a coroutine body, using the view
 * model's use cases, tracker and shared reactionsInProgress set. A non-null reaction is converted
 * and sent through addReactionUseCase; null goes through removeReactionUseCase. A Failure result
 * goes to handleReactionFailure together with the chosen action.
 */
package app.threaddetail

import app.converters.ThreadConverters
import app.logging.LogCategory
import app.paging2.Failure
import app.reactions.AddReactionParams
import app.reactions.RemoveReactionParams
import app.threaddetail2.Logger
import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.threaddetail.MainCommentDetailViewModel
import kotlinx.coroutines.CoroutineScope

class ReactionCoroutine(
    val viewModel: MainCommentDetailViewModel,
    val commentId: Long,
    // A null reaction removes the current one.
    val reaction: Reaction?,
    val threadId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only one reaction request per comment at a time.
        if (viewModel.reactionsInProgress.contains(commentId)) {
            Logger.log(
                LogCategory.LEGACY_KT,
                "MainCommentDetailVM",
                "react(): call ignored, a call is already in progress for comment id $commentId",
                null,
            )
            return
        }
        // The comment is marked before the request starts, so an overlapping call for the same
        // comment is dropped. Other comment ids are not blocked.
        viewModel.reactionsInProgress.add(commentId)
        val action = if (reaction == null) {
            ReactionAction.REMOVE_REACTION
        } else {
            ReactionAction.ADD_REACTION
        }
        // Fetched once and placed into whichever params type is built below.
        val trackingData = viewModel.reactionTracker.trackingData(threadId, action)
        val result = if (reaction != null) {
            viewModel.addReactionUseCase.execute(
                AddReactionParams(threadId, commentId, ThreadConverters.toReactionType(reaction), trackingData),
            )
        } else {
            viewModel.removeReactionUseCase.execute(RemoveReactionParams(threadId, commentId, trackingData))
        }
        if (result is Failure) {
            viewModel.handleReactionFailure(result.error, action)
        }
        // Reached after both success and Failure, so the next call for this comment can go
        // through.
        viewModel.reactionsInProgress.remove(commentId)
    }
}
