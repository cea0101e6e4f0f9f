/*
 * Adds a reaction to a comment when one is given, or removes it when the reaction is null. Either
 * request carries an analytics context built from the view model's thread state.
 * pendingRequestKeys acts as a per-comment lock: a second call for the same comment while one is
 * running is logged and dropped.
 */
package app.threaddetail

import app.paging2.Failure
import app.threaddetail.CommentItem.COMMENT_REACTION
import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.threaddetail.ThreadDetailViewModel
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.model.ReactionType
import app.reactions.AddReactionParams
import app.reactions.RemoveReactionParams
import app.state.GlobalError
import tracking.toAnalyticsContext

internal suspend fun ThreadDetailViewModel.reactToCommentCoroutine(commentId: Long, reaction: Reaction?, threadId: Long) {
    if (pendingRequestKeys.contains(commentId)) {
        Logger.warn(
            LogCategory.LEGACY_KT,
            "ThreadDetailViewModel",
            "react(): call ignored, a call is already in progress for comment id $commentId",
            null
        )
        return
    }

    // Marks the comment busy before the request, so repeat taps are turned away by the check
    // above.
    pendingRequestKeys.add(commentId)

    val action = COMMENT_REACTION
    val result = if (reaction != null) {
        // These are read fresh on each call, and thread?.id is null whenever thread is null.
        val threadType = threadType
        val threadInfoId = thread?.id
        val extraTrackingInformation = extraTrackingInformation
        // The Reaction is mapped to a ReactionType by name through valueOf, so the two must share
        // constant names.
        addReaction.addReaction(
            AddReactionParams(
                threadId = threadId,
                commentId = commentId,
                reaction = ReactionType.valueOf(reaction.name),
                ocularContext = threadDetailAnalyticsHelper.createOcularContext(threadType, threadInfoId, extraTrackingInformation, COMMENT_REACTION).toAnalyticsContext()
            )
        )
    } else {
        val threadType = threadType
        val threadInfoId = thread?.id
        val extraTrackingInformation = extraTrackingInformation
        removeReaction.removeReaction(
            RemoveReactionParams(
                threadId = threadId,
                commentId = commentId,
                ocularContext = threadDetailAnalyticsHelper.createOcularContext(threadType, threadInfoId, extraTrackingInformation, COMMENT_REACTION).toAnalyticsContext()
            )
        )
    }
    // Only failures are handled here, reported for the comment reaction, added or removed.
    if (result is Failure) {
        ThreadDetailViewModel.handleCommentAction(this, result.value as GlobalError, action)
    }

    // Released only after the outcome is handled, so a second tap on comment 42 during its request
    // is ignored until here.
    pendingRequestKeys.remove(commentId)
}
