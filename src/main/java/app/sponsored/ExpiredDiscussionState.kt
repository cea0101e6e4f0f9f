/*
 * The expired DiscussionState: an id, an ExpiredDiscussionDataHolder and an ExpiredDiscussion
 * model, which SponsoredDiscussionCardDelegate binds with expiredBinder.
 */
package app.sponsored

import app.thread.display.ExpiredDiscussion

data class ExpiredDiscussionState(
        override val id: Long,
        override val dataHolder: ExpiredDiscussionDataHolder,
        override val thread: ExpiredDiscussion
) : DiscussionState() {
    override fun toString(): String = "Expired(id=$id, dataHolder=$dataHolder, thread=$thread)"
}
