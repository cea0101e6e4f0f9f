/*
 * Holds direct references to the deal header's child views, found once when the holder is built so
 * that each bind skips the view-tree search. saveForLaterButton, saveForLaterText and
 * headerDivider, which the delegate also uses, are not declared in this class. Each findViewById
 * result is assigned to a non-null type, so a layout that lacks one of these ids fails with a
 * NullPointerException at construction.
 */
package app.threaddetail

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.loadingbutton.LoadingButton
import com.pelnono.presentation.threaddetail.widget.VoucherCodeGroupView
import com.tippingcanoe.hukd.R

internal class DealThreadViewHolder(view: View) : ThreadStatusViewHolder(view) {
    val title: TextView = view.findViewById(R.id.deal_thread_title)
    val price: TextView = view.findViewById(R.id.deal_thread_price)
    val nextBestPrice: TextView = view.findViewById(R.id.deal_thread_next_best_price)
    val priceDiscount: TextView = view.findViewById(R.id.deal_thread_price_discount)
    val shippingCosts: TextView = view.findViewById(R.id.deal_thread_shipping_costs)
    val temperature: TextView = view.findViewById(R.id.deal_thread_temperature)
    /**
     * The plus and minus ids back the up and down vote buttons.
     */
    val voteUpButton: ImageButton = view.findViewById(R.id.deal_thread_vote_plus)
    val voteDownButton: ImageButton = view.findViewById(R.id.deal_thread_vote_minus)
    val temperatureIcon: ImageView = view.findViewById(R.id.deal_thread_temperature_icon)
    val merchant: TextView = view.findViewById(R.id.deal_thread_merchant)
    val dateSubmitted: TextView = view.findViewById(R.id.thread_date_submitted)
    val voucherCodeView: VoucherCodeGroupView = view.findViewById(R.id.deal_thread_voucher_code)
    val getDealButton: LoadingButton = view.findViewById(R.id.voucher_thread_get_deal)
    val code: TextView = view.findViewById(R.id.code)
}
