/*
 * Binds an id, a FeedbackDataHolder and an ExpiredFeedback model as a FeedbackState whose toString
 * reads Expired.
 */
package app.sponsored

import app.thread.display.ExpiredFeedback

data class ExpiredFeedbackState(
        override val id: Long,
        override val dataHolder: FeedbackDataHolder,
        override val thread: ExpiredFeedback
)  : FeedbackState() {
    override fun toString(): String = "Expired(id=$id, dataHolder=$dataHolder, thread=$thread)"
}
