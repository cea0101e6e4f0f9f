package app.banner2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * The voucher ticket sheet's static rows (the base of VoucherTicketTitleDelegate and VoucherTicketVerifiedAdapterDelegate):
 * [kind] 0 the title row (its text from Active/ExpiredVoucherTicketTitle), 1 the verified row (its text is in the layout).
 */
abstract class VoucherTicketAdapterDelegate(private val kind: Int, variant: Int) :
    ItemDelegate(if (kind == 0) R.layout.row_voucher_ticket_title else R.layout.row_voucher_ticket_verified) {

    constructor() : this(0, 0)

    override fun createViewHolder(view: View): RecyclerView.ViewHolder =
        if (kind == 0) VoucherTitleViewHolder(view) else object : RecyclerView.ViewHolder(view) {}

    override fun bind(holder: RecyclerView.ViewHolder, model: FooterTimed) {
        if (kind == 0) {
            (holder as VoucherTitleViewHolder).voucherTitleView.text = when (model) {
                is ActiveVoucherTicketTitle -> model.title
                is ExpiredVoucherTicketTitle -> model.title
                else -> null
            }
        }
    }
}
