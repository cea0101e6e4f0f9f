package app.threaddetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.ui.theme.resolveThemeColor
import com.tippingcanoe.hukd.R

/**
 * The shimmer starts as soon as the holder is built, running from the theme's end colour to its
 * start colour over the placeholder title.
 */
internal class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val placeholderEffect: PlaceholderShimmer

    init {
        // The layout must contain R.id.about_title_placeholder, or the holder fails at
        // construction.
        val placeholderView: TextView = itemView.findViewById(R.id.about_title_placeholder)
        val context = itemView.context
        val startColor = context.resolveThemeColor(R.attr.placeholderColorStart)
        val endColor = context.resolveThemeColor(R.attr.placeholderColorEnd)

        placeholderEffect = PlaceholderShimmer().apply {
            start(placeholderView, ShimmerConfig(0.0f, endColor, startColor, true, false, true, 0, 1, 0, 0, 0, 0, 0))
        }
    }
}
