/*
 * Holds the deal-specific views of a suggestion card (price, shipping costs, merchant and divider)
 * alongside the image and title that ThreadPreviewViewHolder already looks up.
 */
package app.adapter.delegates

import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R

class DealPreviewViewHolder(view: View) : ThreadPreviewViewHolder(view) {
    val priceView: TextView = view.findViewById(R.id.pepper_activity_deal_preview_price)
    val shippingCostsView: TextView = view.findViewById(R.id.pepper_activity_deal_preview_shipping_costs)
    val merchantView: TextView = view.findViewById(R.id.pepper_activity_deal_preview_merchant)
    val dividerView: View = view.findViewById(R.id.pepper_activity_deal_preview_divider)
}
