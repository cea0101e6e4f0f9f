package app.vote

import app.model.OcularContext
import app.code.ThreadType2

/**
 * Inputs for one thread vote; voteType picks the rating sign and the request sent to the
 * repository.
 */
data class ThreadVoteParams(
    val ocularContext: OcularContext,
    val threadId: Long,
    val threadType: ThreadType2,
    val voteType: VoteType,
    val welrezoRecommendationId: String?,
)
