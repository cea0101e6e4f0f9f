/*
 * Inputs for RemoveReactionUseCase; threadId is only needed for the local lookup after
 * CommentNotFound.
 */
package app.reactions

import app.model.OcularContext

data class RemoveReactionParams(
    val threadId: Long,
    val commentId: Long,
    val ocularContext: OcularContext,
)
