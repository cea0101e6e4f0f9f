/*
 * Inputs for a thread vote. The recommendation id may be null and is sent only in the analytics
 * event.
 */
package app.vote

import app.model.OcularContext
import app.code.ThreadType

data class ThreadVoteParams(
    val ocularContext: OcularContext,
    val threadId: Long,
    val threadType: ThreadType,
    val voteType: VoteType,
    val welrezoRecommendationId: String?,
)
