/*
 * A ThreadListItem variant that adds a nullable recommendation id and a sortValue string to the
 * shared thread, display time and tracking fields. Equality and hashing use all six properties, so
 * instances match only field by field. toString builds the same labelled text as the other items,
 * piece by piece with a StringBuilder.
 */
package app.sponsored2

import app.common.user.RegularThread

class SortedThread(
    override val thread: RegularThread,
    override val displayDateInMilliseconds: Long,
    override val threadUtm: String?,
    override val trackingPixelUrl: String?,
    val welrezoRecommendationId: String?,
    val sortValue: String // sortValue
) : ThreadListItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortedThread) return false
        // Nullable fields compare with Kotlin ==, so two nulls are equal and a null never equals a
        // present value.
        return if (thread != other.thread) false else if (displayDateInMilliseconds != other.displayDateInMilliseconds) false else if (threadUtm != other.threadUtm) false else if (trackingPixelUrl != other.trackingPixelUrl) false else if (welrezoRecommendationId != other.welrezoRecommendationId) false else sortValue == other.sortValue
    }

    override fun hashCode(): Int {
        var result = thread.hashCode()
        result = 31 * result + displayDateInMilliseconds.hashCode()
        result = 31 * result + (threadUtm?.hashCode() ?: 0)
        result = 31 * result + (trackingPixelUrl?.hashCode() ?: 0)
        // A null recommendation id adds 0 at this step. sortValue is non-null and is always
        // hashed.
        result = 31 * result + (welrezoRecommendationId?.hashCode() ?: 0)
        result = 31 * result + sortValue.hashCode()
        return result
    }

    override fun toString(): String {
        // Replaces a missing id with the text null, which matches what the template strings of the
        // other items print.
        val welrezoRecommendationIdText = welrezoRecommendationId ?: "null"
        val stringBuilder = StringBuilder()
        stringBuilder.append("SortedThread(thread=")
        stringBuilder.append(thread)
        stringBuilder.append(", displayDateInMilliseconds=")
        stringBuilder.append(displayDateInMilliseconds)
        stringBuilder.append(", threadUtm=")
        // threadUtm and trackingPixelUrl are appended as they are; StringBuilder writes a null
        // String as null.
        stringBuilder.append(threadUtm)
        stringBuilder.append(", trackingPixelUrl=")
        stringBuilder.append(trackingPixelUrl)
        stringBuilder.append(", welrezoRecommendationId=")
        stringBuilder.append(welrezoRecommendationIdText)
        stringBuilder.append(", sortValue=")
        stringBuilder.append(sortValue)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
