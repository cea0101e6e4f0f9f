/*
 * Carries the non-visual data of a deal thread: its ids, sort and date values, status, saved and
 * reminder state, tracking data and links. isSameContent does not compare it, so a change here
 * alone does not count as new content.
 */
package app.thread.display

import app.model.ThreadStatus
import com.pelnono.presentation.thread.ThreadType
import app.date.DateValue

data class DataHolder(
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
    val canVote: Boolean,
    val affiliatedProductUrl: String?,
    val threadUrl: String,
) : ThreadInfo, ThreadDisplayModel.ThreadDataHolder {
    override val hasReminder: Boolean
        get() = reminderDate != null
}
