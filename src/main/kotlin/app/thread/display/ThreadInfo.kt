package app.thread.display

import app.date.DateValue
import com.pelnono.presentation.thread.ThreadType

/** What a thread card hands to its click, vote, bookmark and reminder handlers. */
interface ThreadInfo {
    val threadId: Long
    val threadType: ThreadType
    val sortValue: String
    val displayDateInMilliseconds: Long
    val threadUtm: String?
    val welrezoRecommendationId: String?
    val saved: Boolean
    val reminderDate: DateValue?
    val hasReminder: Boolean
    val trackingPixelUrl: String?
    val trackingPixelAdditionalParams: Map<String, String>?
}
