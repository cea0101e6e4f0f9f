package app.referral

import app.banner2.DataHolder
import app.banner2.ReferralOfferRefreshLinkDelegate
import app.image.ImageLoader
import app.thread.display.ThreadDisplayState
import app.ui.delegate.TimeFrameSelectorDelegate
import app.voucherticket.VoucherTicketAction
import com.tippingcanoe.hukd.R
import javax.inject.Inject
import presentation.threadlist.ViewTypeDelegate

/**
 * The voucher ticket sheet's referral offer refresh link row (active or expired), its tap handed the row's DataHolder, and
 * its user condition row (VoucherTicketUserConditionDisplayModel: ViewTypeDelegate kind 11) and its more-info line
 * (VoucherTicketMoreInfoDisplayModel: TimeFrameSelectorDelegate kind 2, a tap runs the handler).
 */
class ReferralOfferAdapterDelegateFactory @Inject constructor() {
    fun create(status: ThreadDisplayState, imageLoader: ImageLoader, onRefreshCodeClicked: (DataHolder) -> Unit) =
        ReferralOfferRefreshLinkDelegate(imageLoader, onRefreshCodeClicked, if (status == ThreadDisplayState.ACTIVE) 0 else 1)

    fun createUserCondition() = ViewTypeDelegate(R.layout.row_voucher_ticket_user_condition, 11)

    fun createMoreInfo(onMoreInfoClicked: () -> Unit) = TimeFrameSelectorDelegate(VoucherTicketAction(onMoreInfoClicked), 0)
}
