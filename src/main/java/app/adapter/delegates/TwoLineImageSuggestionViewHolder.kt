/*
 * Builds a shimmer placeholder that covers the thumbnail and both text lines of a two-line
 * suggestion row with an image. The colours come from the theme's placeholder start and end
 * attributes, resolved once from the row's context. PlaceholderShimmer keeps the three
 * registrations for whoever uses this holder.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import com.tippingcanoe.hukd.R

class TwoLineImageSuggestionViewHolder(itemView: View) : ViewHolder(itemView) {

    val placeholder: PlaceholderShimmer

    init {
        val thumbView: ImageView = itemView.findViewById(R.id.suggestion_two_lines_and_an_image_image)
        val headlineTextView: TextView = itemView.findViewById(R.id.suggestion_two_lines_and_an_image_line_1)
        val descriptionTextView: TextView = itemView.findViewById(R.id.suggestion_two_lines_and_an_image_line_2)

        val context = itemView.context!!
        // Each ShimmerConfig below takes the end colour before the start colour.
        val placeholderColorStart = ThemeColors.resolve(context, R.attr.placeholderColorStart)
        val placeholderColorEnd = ThemeColors.resolve(context, R.attr.placeholderColorEnd)

        placeholder = PlaceholderShimmer().apply {
            // The thumbnail uses the corner radius dimension, converted to a float. Both text
            // lines use a radius of 0.
            add(
                thumbView,
                ShimmerConfig(
                    context.resources.getDimensionPixelOffset(R.dimen.thread_detail_suggestions_image_placeholder_corner_radius).toFloat(),
                    placeholderColorEnd,
                    placeholderColorStart,
                    true, false, false, 0, 0, 0, 0, 0, 0, 0
                )
            )
            add(
                headlineTextView,
                ShimmerConfig(
                    0.0f,
                    placeholderColorEnd,
                    placeholderColorStart,
                    true, true, false, 0, 0, 0, 0, 0, 0, 0
                )
            )
            add(
                descriptionTextView,
                ShimmerConfig(
                    0.0f,
                    placeholderColorEnd,
                    placeholderColorStart,
                    true, true, false, 0, 0, 0, 0,
                    context.resources.getDimensionPixelOffset(R.dimen.thread_detail_suggestions_line_2_placeholder_max_width),
                    0, 0
                )
            )
        }
    }
}
