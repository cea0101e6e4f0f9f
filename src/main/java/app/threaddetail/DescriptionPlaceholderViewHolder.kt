/*
 * Builds the loading placeholder for a thread description. Six views from the item layout are
 * registered with one PlaceholderShimmer, and each gets a ShimmerConfig built from two colours
 * read from the theme. All registration happens once, in init, when the holder is created.
 */
package app.threaddetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import com.tippingcanoe.hukd.R

class DescriptionPlaceholderViewHolder(view: View) : ViewHolder(view) {
    /**
     * Holds every shimmer registration made in init and is public, so code outside the holder can
     * reach it.
     */
    val placeholderShimmer = PlaceholderShimmer()

    init {
        // Both colours are resolved once and shared by all six registrations; the end colour is
        // always the base and the start colour the highlight.
        val colorStart = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val colorEnd = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        // The five description-line placeholders all pass fullyRounded = false explicitly.
        placeholderShimmer.add(
            view.findViewById<TextView>(R.id.description_placeholder),
            ShimmerConfig(
                fullyRounded = false,
                baseColor = colorEnd,
                highlightColor = colorStart
            )
        )
        placeholderShimmer.add(
            view.findViewById<TextView>(R.id.description_placeholder2),
            ShimmerConfig(
                fullyRounded = false,
                baseColor = colorEnd,
                highlightColor = colorStart
            )
        )
        placeholderShimmer.add(
            view.findViewById<TextView>(R.id.description_placeholder3),
            ShimmerConfig(
                fullyRounded = false,
                baseColor = colorEnd,
                highlightColor = colorStart
            )
        )
        placeholderShimmer.add(
            view.findViewById<TextView>(R.id.description_placeholder4),
            ShimmerConfig(
                fullyRounded = false,
                baseColor = colorEnd,
                highlightColor = colorStart
            )
        )
        placeholderShimmer.add(
            view.findViewById<TextView>(R.id.description_placeholder5),
            ShimmerConfig(
                fullyRounded = false,
                baseColor = colorEnd,
                highlightColor = colorStart
            )
        )
        // The show-more placeholder leaves fullyRounded at ShimmerConfig's default, so it differs
        // from the lines only when that default is true.
        placeholderShimmer.add(
            view.findViewById<TextView>(R.id.show_more_placeholder),
            ShimmerConfig(baseColor = colorEnd, highlightColor = colorStart)
        )
    }
}
