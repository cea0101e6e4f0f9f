/*
 * Carries a voucher thread's non-visual data. It has the twelve fields it shares with DataHolder,
 * but not canVote, affiliatedProductUrl or threadUrl. hasReminder is derived from reminderDate
 * rather than stored.
 */
package app.thread.display

import app.model.ThreadStatus
import com.pelnono.presentation.thread.ThreadType
import app.date.DateValue

data class VoucherDataHolder(
    override val threadId: Long,
    override val threadType: ThreadType,
    override val sortValue: String,
    override val displayDateInMilliseconds: Long,
    val status: ThreadStatus,
    val expired: Boolean,
    override val threadUtm: String?,
    override val welrezoRecommendationId: String?,
    override val saved: Boolean,
    override val reminderDate: DateValue?,
    override val trackingPixelUrl: String?,
    override val trackingPixelAdditionalParams: Map<String, String>?,
) : ThreadInfo, ThreadDisplayModel.ThreadDataHolder {
    /**
     * Because it is derived, hasReminder and reminderDate can never disagree.
     */
    override val hasReminder: Boolean
        get() = reminderDate != null

    /**
     * Prints with the "DataHolder(" prefix, like the deal data holder's generated string, and
     * lists every field in declaration order.
     */
    override fun toString(): String =
        "DataHolder(threadId=$threadId, threadType=$threadType, sortValue=$sortValue, " +
            "displayDateInMilliseconds=$displayDateInMilliseconds, status=$status, expired=$expired, " +
            "threadUtm=$threadUtm, welrezoRecommendationId=$welrezoRecommendationId, saved=$saved, " +
            "reminderDate=$reminderDate, trackingPixelUrl=$trackingPixelUrl, " +
            "trackingPixelAdditionalParams=$trackingPixelAdditionalParams)"
}
