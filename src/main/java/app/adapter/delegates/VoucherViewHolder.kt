/*
 * Caches a voucher row's code group, its get-deal LoadingButton and its code text. They are looked
 * up once by id when the holder is created, so binding code can reach them directly.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.loadingbutton.LoadingButton
import com.pelnono.presentation.threaddetail.widget.VoucherCodeGroupView
import com.tippingcanoe.hukd.R

class VoucherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val voucherCodeGroup: VoucherCodeGroupView
    val getDealButton: LoadingButton
    val codeText: TextView

    init {
        this.voucherCodeGroup = view.findViewById(R.id.deal_thread_voucher_code_container)
        this.getDealButton = view.findViewById(R.id.voucher_thread_get_deal)
        this.codeText = view.findViewById(R.id.code)
    }
}
