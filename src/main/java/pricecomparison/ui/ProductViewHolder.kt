/*
 * Looks up the product image and its three text views once, when the holder is created, so that
 * binding can reuse them. Each id must exist in the inflated layout, or creating the holder fails.
 */
package pricecomparison.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ProductViewHolder(
    view: View,
) : ViewHolder(view) {
    val productImage: ImageView = view.findViewById(R.id.product_image)
    val productLine1: TextView = view.findViewById(R.id.product_line_1)
    val productLine2: TextView = view.findViewById(R.id.product_line_2)
    val productLine3: TextView = view.findViewById(R.id.product_line_3)
}
