/*
 * Holder exposing the voucher condition more-info text view, found once at construction.
 */
package app.banner2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

class VoucherUserConditionMoreInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val moreInfoView: TextView = view.findViewById(R.id.voucher_user_condition_more_info)
}
