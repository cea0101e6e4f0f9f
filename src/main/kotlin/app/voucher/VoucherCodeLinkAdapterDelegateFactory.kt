package app.voucher

import app.adapter.delegates.VoucherCodeLinkDelegate
import app.banner2.VoucherTicketDataHolder
import app.image.ImageLoader
import app.thread.display.ThreadDisplayState
import app.ui.viewholder.ItemDelegate
import javax.inject.Inject

/**
 * Builds the voucher ticket sheet's code row delegate (VoucherTicketSheet's voucherTicketUserCodeLinkAdapterDelegateFactory,
 * an R8-named class there) for an active or expired ticket: a tap on the code or its link runs [onCodeClicked] then
 * [onGetVoucherClicked] with the row's data.
 */
class VoucherCodeLinkAdapterDelegateFactory @Inject constructor() {

    @Suppress("UNCHECKED_CAST")
    fun create(
        displayState: ThreadDisplayState,
        onCodeClicked: (VoucherTicketDataHolder) -> Unit,
        onGetVoucherClicked: (VoucherTicketDataHolder) -> Unit,
        imageLoader: ImageLoader,
    ): ItemDelegate = VoucherCodeLinkDelegate(
        displayState.ordinal,
        onCodeClicked as (Any?) -> Unit,
        onGetVoucherClicked as (Any?) -> Unit,
        imageLoader,
    )
}
