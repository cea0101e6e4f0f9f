/*
 * Holder exposing the voucher title text view, found once when the holder is created.
 */
package app.banner2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class VoucherTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val voucherTitleView: TextView = view.findViewById(R.id.voucher_title)
}
