/*
 * Marks a thread visit by a numeric thread id and an optional recommendation id. ScheduledItem
 * reads the id through getTimeout and the recommendation through getName, and both fields decide
 * equality.
 */
package app.analytics.event

class ThreadVisitEvent(
    val threadId: Long,
    val welrezoRecommendationId: String?,
) : ScheduledItem() {
    override fun getName(): String? = welrezoRecommendationId
    override fun getTimeout() = threadId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadVisitEvent) return false

        if (threadId != other.threadId) return false
        if (welrezoRecommendationId != other.welrezoRecommendationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = threadId.hashCode()
        // A null recommendation id adds 0, so threadId 7 alone gives 7*31 = 217.
        result = 31 * result + welrezoRecommendationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThreadVisitEvent(threadId=$threadId, welrezoRecommendationId=$welrezoRecommendationId)"
    }
}
