package app.condition

import app.ui.delegate.TimeFrameSelectorDelegate
import app.voucherticket.VoucherTicketAction
import com.tippingcanoe.hukd.R
import javax.inject.Inject
import presentation.threadlist.ViewTypeDelegate

/**
 * The voucher ticket sheet's loading row (VoucherTicketPlaceholderDisplayModel: ViewTypeDelegate kind 10, shimmering) and
 * its full condition row (VoucherTicketFullConditionDisplayModel: TimeFrameSelectorDelegate kind 1, its read more / read
 * less button running [createFullCondition]'s handler).
 */
class ConditionAdapterDelegateFactory @Inject constructor() {
    fun createFullCondition(onToggleExpandableReadButtonClicked: () -> Unit) =
        TimeFrameSelectorDelegate(VoucherTicketAction(onToggleExpandableReadButtonClicked))

    fun createPlaceholder() = ViewTypeDelegate(R.layout.row_voucher_ticket_placeholder, 10)
}
