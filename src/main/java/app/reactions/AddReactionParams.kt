/*
 * Inputs for AddReactionUseCase; threadId is used only for the local lookup after a
 * CommentNotFound error.
 */
package app.reactions

import app.model.OcularContext
import app.model.ReactionType

data class AddReactionParams(
    val threadId: Long,
    val commentId: Long,
    val reaction: ReactionType,
    val ocularContext: OcularContext,
)
