/*
 * Picks the adapter delegate for a listener by its enum ordinal and returns it as a
 * VoucherTicketAdapterDelegate.
 */
package tg

import adapters.DeletableItemAdapterDelegate
import adapters.ItemAdapterDelegate
import app.banner2.VoucherTicketAdapterDelegate
import feed.ActivationActionListener
import app.image.ImageLoader

object d_2 {

    @JvmStatic
    fun createItem(
        mode: ActivationActionListener,
        imageLoader: ImageLoader,
        onItemClicked: (Any) -> Unit,
        onDeleteClicked: (Any) -> Unit
    ): VoucherTicketAdapterDelegate {
        // Ordinal 0 gets the deletable delegate, the only one given onDeleteClicked; 1 and 2 both
        // get ItemAdapterDelegate, with 1 and 0 as its last argument; any other ordinal throws.
        return when (mode.ordinal) {
            0 -> DeletableItemAdapterDelegate(
                imageLoader,
                onItemClicked,
                onDeleteClicked
            )
            1 -> ItemAdapterDelegate(
                imageLoader,
                onItemClicked,
                1
            )
            2 -> ItemAdapterDelegate(
                imageLoader,
                onItemClicked,
                0
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

}
