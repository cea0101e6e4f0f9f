package app.presentation.thread

import app.image.ImageLoader
import app.thread.display.ThreadDisplayState
import app.thread.display.ThreadInfo
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject

/**
 * Builds the voucher ticket card delegate of the thread lists for an active or an expired ticket (ThreadListFragment's
 * voucherTicketAdapterDelegateFactory; the R8 hub ThreadSupport held this role: createVariantDelegate -> VoucherTicketCardDelegate
 * of the state's ordinal). [onShown] runs each time a card is bound, [onClicked] on a tap on the card.
 */
class VoucherTicketAdapterDelegateFactory @Inject constructor() {

    fun createVariantDelegate(
        displayState: ThreadDisplayState,
        onShown: (ThreadInfo) -> Unit,
        onClicked: (ThreadInfo) -> Unit,
        imageLoader: ImageLoader,
    ): ItemDelegate = VoucherTicketCardDelegate(displayState.ordinal, onShown, onClicked, imageLoader)
}
