package app.voucherticket

import app.banner2.ReferralOfferPosterDelegate
import app.banner2.VoucherTicketHeaderDelegate
import app.banner2.VoucherTicketTitleDelegate
import app.image.ImageLoader
import app.thread.display.ThreadDisplayState
import javax.inject.Inject

/** The voucher ticket sheet's header, title and referral poster rows, in their active or expired variant. */
class VoucherTicketAdapterDelegateFactory @Inject constructor() {
    internal fun createDefaultAdapter(status: ThreadDisplayState, imageLoader: ImageLoader) =
        VoucherTicketHeaderDelegate(imageLoader, variantOf(status))

    internal fun createPostersAdapter(status: ThreadDisplayState, imageLoader: ImageLoader) =
        ReferralOfferPosterDelegate(imageLoader, variantOf(status))

    fun createFixed(status: ThreadDisplayState) = VoucherTicketTitleDelegate(variantOf(status))

    private fun variantOf(status: ThreadDisplayState) = if (status == ThreadDisplayState.ACTIVE) 0 else 1
}
