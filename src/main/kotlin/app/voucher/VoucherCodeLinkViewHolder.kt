package app.voucher

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.presentation.threaddetail.widget.VoucherCodeGroupView
import com.tippingcanoe.hukd.R

/** The voucher ticket sheet's code row (row_voucher_ticket_user_code_link): the code group, its code and the get-voucher link. */
class VoucherCodeLinkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val codeGroupView: VoucherCodeGroupView = view.findViewById(R.id.voucher_ticket_code_group)
    val codeTextView: TextView = view.findViewById(R.id.voucher_ticket_code)
    val codeLinkView: TextView = view.findViewById(R.id.voucher_ticket_code_link)
}
