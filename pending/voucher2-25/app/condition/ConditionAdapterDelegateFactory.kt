package app.condition

import com.tippingcanoe.hukd.R
import javax.inject.Inject
import presentation.threadlist.ViewTypeDelegate

/** The voucher ticket sheet's loading row (VoucherTicketPlaceholderDisplayModel: ViewTypeDelegate kind 10, shimmering). */
class ConditionAdapterDelegateFactory @Inject constructor() {
    fun createPlaceholder() = ViewTypeDelegate(R.layout.row_voucher_ticket_placeholder, 10)
}
