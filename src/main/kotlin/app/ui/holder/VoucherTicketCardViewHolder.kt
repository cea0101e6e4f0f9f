package app.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/** The voucher ticket card of the thread lists (item_voucher_ticket_card): title, voucher label, verified label, merchant. */
class VoucherTicketCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.voucher_ticket_card_title)
    val voucherLabelView: TextView = view.findViewById(R.id.voucher_ticket_card_voucher_label)
    val verifiedLabel: TextView = view.findViewById(R.id.voucher_ticket_card_verified_label)
    val contentView: TextView = view.findViewById(R.id.voucher_ticket_card_content)
}
