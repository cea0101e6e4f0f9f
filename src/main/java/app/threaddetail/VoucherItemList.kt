/*
 * Wraps a voucher section's FooterTimed items for the thread view; scrolling defaults to on.
 */
package app.threaddetail

import emptystate.FooterTimed

data class VoucherItemList(
    override val id: Long,
    override val itemList: List<out FooterTimed>,
    override val isScrollEnabled: Boolean = true
) : ThreadDisplayModel() {

    override fun toString() = "Voucher(id=$id, itemList=$itemList, isScrollEnabled=$isScrollEnabled)"
}
