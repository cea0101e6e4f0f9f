/*
 * Pairs an id and DiscussionDataHolder with an active deal display model as a DiscussionItem whose
 * toString reads Active.
 */
package app.sponsored

import app.thread.display.ActiveDealDisplayModel

data class ActiveDiscussionItem(
        override val id: Long,
        override val dataHolder: DiscussionDataHolder,
        override val thread: ActiveDealDisplayModel
) : DiscussionItem() {
    override fun toString(): String = "Active(id=$id, dataHolder=$dataHolder, thread=$thread)"
}
