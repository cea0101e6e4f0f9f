/*
 * Holds the placeholder for a header row with title and sort-by text views, and sets up a shimmer
 * on both once, when the holder is constructed, using two colors from the current theme.
 */
package app.threaddetail

import app.ui.adapters.PlaceholderShimmer
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tippingcanoe.hukd.R
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import androidx.recyclerview.widget.RecyclerView

class HeaderPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view){

    /**
     * The layout must contain both views, because a missing one fails the non-null TextView
     * declarations. Both views get the same config, with the theme's end color passed before its
     * start color.
     */
    val shimmerAnimators: PlaceholderShimmer = run {
        val titleHolder : TextView = view.findViewById(R.id.header_title_placeholder)
        val subtitleHolder : TextView  = view.findViewById(R.id.sort_by_text_placeholder)
        val context: Context = view.context
        val shimmerStartColor: Int = ThemeColors.resolve(context, R.attr.placeholderColorStart)
        val shimmerEndColor: Int = ThemeColors.resolve(context, R.attr.placeholderColorEnd)
        PlaceholderShimmer().apply {
            add(titleHolder, ShimmerConfig(0.0f, shimmerEndColor, shimmerStartColor, true, false, true, 0, 1, 0, 0, 0, 0, 0))
            add(subtitleHolder, ShimmerConfig(0.0f, shimmerEndColor, shimmerStartColor, true, false, true, 0, 1, 0, 0, 0, 0, 0))
        }
    }

}
