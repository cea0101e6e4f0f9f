/*
 * Identifies a saved thread by its numeric id and an optional recommendation id. It exposes them
 * to ScheduledItem through getTimeout and getName, and compares events by both values.
 */
package app.analytics.event

class ThreadSaveEvent(
    val threadId: Long,
    val welrezoRecommendationId: String?,
) : ScheduledItem() {
    override fun getName(): String? = welrezoRecommendationId
    override fun getTimeout() = threadId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadSaveEvent) return false

        if (threadId != other.threadId) return false
        if (welrezoRecommendationId != other.welrezoRecommendationId) return false

        return true
    }

    override fun hashCode(): Int {
        // For threadId 5 and a null recommendation id, the hash is 5*31 + 0 = 155.
        var result = threadId.hashCode()
        result = 31 * result + welrezoRecommendationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThreadSaveEvent(threadId=$threadId, welrezoRecommendationId=$welrezoRecommendationId)"
    }
}
