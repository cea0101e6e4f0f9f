/*
 * Binds an id, an ExpiredDiscussionDataHolder and an active voucher model as a DiscussionState;
 * toString labels it Active.
 */
package app.sponsored

import app.thread.display.ActiveVoucherDisplayModel

data class ActiveDiscussionState(
        override val id: Long,
        override val dataHolder: ExpiredDiscussionDataHolder,
        override val thread: ActiveVoucherDisplayModel
) : DiscussionState() {
    override fun toString(): String = "Active(id=$id, dataHolder=$dataHolder, thread=$thread)"
}
