/*
 * Records a vote on a thread as a thread id, an optional recommendation id and an integer rating.
 * ScheduledItem reads the first two through getTimeout and getName, and all three fields decide
 * equality and hashing.
 */
package app.analytics.event

class ThreadVoteEvent(
    val threadId: Long,
    val welrezoRecommendationId: String?,
    val rating: Int,
) : ScheduledItem() {
    override fun getName(): String? = welrezoRecommendationId
    override fun getTimeout() = threadId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadVoteEvent) return false

        if (threadId != other.threadId) return false
        if (welrezoRecommendationId != other.welrezoRecommendationId) return false
        if (rating != other.rating) return false

        return true
    }

    override fun hashCode(): Int {
        var result = threadId.hashCode()
        result = 31 * result + welrezoRecommendationId.hashCode()
        // The Int rating is added as is: threadId 5, a null id and rating 1 give (5*31 + 0)*31 + 1
        // = 4806.
        result = 31 * result + rating
        return result
    }

    override fun toString(): String {
        return "ThreadVoteEvent(threadId=$threadId, welrezoRecommendationId=$welrezoRecommendationId, rating=$rating)"
    }
}
