/*
 * Sets up a shimmer over the row's placeholder title when the holder is built, taking both colours
 * from the theme of the item view's context.
 */
package app.threaddetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import com.tippingcanoe.hukd.R

/**
 * The shimmer, once started, runs from the theme's end colour to its
 * start colour over the placeholder title.
 */
internal class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Only configured in init; nothing in this holder starts it.
     */
    val placeholderEffect: PlaceholderShimmer

    init {
        val placeholderView: TextView = itemView.findViewById(R.id.about_title_placeholder)
        val context = itemView.context
        // Colours are resolved per holder, so they follow the context's theme rather than fixed
        // values.
        val startColor = ThemeColors.resolve(context, R.attr.placeholderColorStart)
        val endColor = ThemeColors.resolve(context, R.attr.placeholderColorEnd)

        placeholderEffect = PlaceholderShimmer().apply {
            add(placeholderView, ShimmerConfig(0.0f, endColor, startColor, true, false, true, 0, 1, 0, 0, 0, 0, 0))
        }
    }
}
