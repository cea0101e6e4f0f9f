/*
 * A thread-detail action asking to open a deal thread. It carries the thread and thread type ids,
 * an OcularContext, and optional tracking text and a recommendation id. Equality compares those
 * five values, and toString prints them along with finishCurrentActivity.
 */
package app.threaddetail

import com.pelnono.analytics.model.OcularContext

class StartDealThreadAction(val threadId: Long, val threadTypeId: Long, val ocularContext: OcularContext,
                            val extraTrackingInformation: String?,
                            val welrezoRecommendationId: String?
) : ThreadDetailAction() {

    val finishCurrentActivity: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StartDealThreadAction) return false

        if (ocularContext != other.ocularContext) return false
        if (threadId != other.threadId) return false
        if (threadTypeId != other.threadTypeId) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false
        if (welrezoRecommendationId != other.welrezoRecommendationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ocularContext.hashCode()
        result = 31 * result + threadId.hashCode()
        result = 31 * result + threadTypeId.hashCode()
        // A null tracking string or recommendation id adds 0 at its step.
        result = 31 * result + (extraTrackingInformation?.hashCode() ?: 0)
        result = 31 * result + (welrezoRecommendationId?.hashCode() ?: 0)
        // finishCurrentActivity is true for every instance, so mixing it into the hash while
        // equals skips it still gives equal objects equal hashes.
        result = 31 * result + finishCurrentActivity.hashCode()
        return result
    }

    override fun toString(): String =
        "StartDealThreadActivity(ocularContext=$ocularContext, threadId=$threadId, threadTypeId=$threadTypeId, extraTrackingInformation=$extraTrackingInformation, welrezoRecommendationId=$welrezoRecommendationId, finishCurrentActivity=$finishCurrentActivity)"
}
