package app.threaddetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.navigation.ThemeColors
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R

/**
 * The loading placeholder of a thread description's header (layout item_thread_description_header_placeholder):
 * its title line shimmers in the theme's placeholder colours, as the header placeholder beside it does.
 */
class DescriptionHeaderPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val shimmer = PlaceholderShimmer().apply {
        val start = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val end = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        add(view.findViewById<TextView>(R.id.description_header_placeholder_title),
            ShimmerConfig(0f, end, start, true, false, true, 0, 1, 0, 0, 0, 0, 0))
    }
}
