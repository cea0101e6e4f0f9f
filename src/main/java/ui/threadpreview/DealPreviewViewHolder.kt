/*
 * Adds the price, shipping cost, divider and merchant views of a deal preview card to the image
 * and title views of ThreadPreviewViewHolder, each found by id at construction.
 */
package ui.threadpreview

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R

class DealPreviewViewHolder(
    view: View
) : ThreadPreviewViewHolder(view) {
    val priceView: TextView = view.findViewById<TextView>(R.id.deal_preview_price)
    val shippingCostsView: TextView = view.findViewById<TextView>(R.id.deal_preview_shipping_costs)
    val dividerView: View = view.findViewById<View>(R.id.deal_preview_divider)
    val merchantView: TextView = view.findViewById<TextView>(R.id.deal_preview_merchant)
}
