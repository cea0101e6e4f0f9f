/*
 * Pairs an id and DiscussionDataHolder with an expired deal display model as a DiscussionItem;
 * toString labels it Expired.
 */
package app.sponsored

import app.thread.display.ExpiredDealDisplayModel

data class ExpiredDiscussionItem(
        override val id: Long,
        override val dataHolder: DiscussionDataHolder,
        override val thread: ExpiredDealDisplayModel
) : DiscussionItem() {
    override fun toString(): String = "Expired(id=$id, dataHolder=$dataHolder, thread=$thread)"
}
