/*
 * Immutable key for a thread description holding the thread id, type and an optional
 * recommendation id, printed with the label DataHolder.
 */
package app.threaddetail

import com.pelnono.presentation.thread.ThreadType

data class ThreadDescriptionDataHolder(
    val threadId: Long,
    val threadType: ThreadType,
    val welrezoRecommendationId: String?
) {
    override fun toString(): String =
        "DataHolder(threadId=$threadId, threadType=$threadType, welrezoRecommendationId=$welrezoRecommendationId)"
}
