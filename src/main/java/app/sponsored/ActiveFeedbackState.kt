/*
 * Binds an id, a FeedbackDataHolder and an ActiveDiscussion model as a FeedbackState whose
 * toString reads Active.
 */
package app.sponsored

import app.thread.display.ActiveDiscussion

data class ActiveFeedbackState(
        override val id: Long,
        override val dataHolder: FeedbackDataHolder,
        override val thread: ActiveDiscussion
)  : FeedbackState() {
    override fun toString(): String = "Active(id=$id, dataHolder=$dataHolder, thread=$thread)"
}
