/*
 * Turns the holder's root view, which must be an ImageView, into a shimmering placeholder. Two
 * theme colours are resolved from the view's context and registered with a new PlaceholderShimmer,
 * and the holder exposes that shimmer for callers to drive.
 */
package app.threaddetail

import android.view.View
import android.widget.ImageView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R
import app.common.navigation.ThemeColors
import androidx.recyclerview.widget.RecyclerView

class ImagePlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val placeholderStyler: PlaceholderShimmer

    init {
        // The cast throws if the root view is not an ImageView.
        val placeholderImage = view as ImageView

        val context = view.context

        val placeholderColorStart = ThemeColors.resolve(
            context,
            R.attr.placeholderColorStart,
        )

        val placeholderColorEnd = ThemeColors.resolve(
            context,
            R.attr.placeholderColorEnd,
        )

        val placeholderStyler = PlaceholderShimmer()

        // The end colour is used as the base and the start colour as the highlight, so the colour
        // names run opposite to their roles.
        placeholderStyler.add(
            placeholderImage,
            ShimmerConfig(
                baseColor = placeholderColorEnd,
                highlightColor = placeholderColorStart,
                rounded = true,
            ),
        )

        this.placeholderStyler = placeholderStyler
    }
}
