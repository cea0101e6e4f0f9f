/*
 * Placeholder row holder that builds, once during construction, a PlaceholderShimmer covering
 * eight views: image, date, username, caption and four thread-title lines. The start and end
 * placeholder colours are read from the theme of the view's context. Every view gets a
 * ShimmerConfig built from the same arguments.
 */
package app.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.navigation.ThemeColors

class PepperActionPlaceholderViewHolder(view: View) : ViewHolder(view) {

    /**
     * run evaluates eagerly in the constructor. The looked-up views stay local, so after
     * construction they are reachable only through the shimmer.
     */
    val shimmerPlaceholder: PlaceholderShimmer = run {

        // Each id must exist in the inflated placeholder layout, because every lookup is stored as
        // a non-null view.
        val imageView: ImageView =
            view.findViewById(R.id.pepper_action_image_placeholder)
        val dateView: TextView =
            view.findViewById(R.id.pepper_action_date_placeholder)
        val usernameView: TextView =
            view.findViewById(R.id.pepper_action_username_placeholder)
        val captionView: TextView =
            view.findViewById(R.id.pepper_action_caption_placeholder)
        val threadTitleView: TextView =
            view.findViewById(R.id.pepper_action_thread_title_placeholder)
        val threadTitleLine2View: TextView =
            view.findViewById(R.id.pepper_action_thread_title_placeholder_line_2)
        val threadTitleLine3View: TextView =
            view.findViewById(R.id.pepper_action_thread_title_placeholder_line_3)
        val threadTitleLine4View: TextView =
            view.findViewById(R.id.pepper_action_thread_title_placeholder_line_4)

        // Both colours resolve against the row view's context, so they follow whatever theme that
        // context carries.
        val placeHolderColorStart: Int = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val placeHolderColorEnd: Int = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)

        with(PlaceholderShimmer()) {
            // Each of the eight add calls passes identical ShimmerConfig arguments, with the end
            // colour given before the start colour. Changing the look of one view means editing
            // that view's call alone.
            add(
                imageView,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                dateView,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                usernameView,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                captionView,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                threadTitleView,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                threadTitleLine2View,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                threadTitleLine3View,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            add(
                threadTitleLine4View,
                ShimmerConfig(0.0f, placeHolderColorEnd, placeHolderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
            )
            // with returns its block's last expression. This line makes that the filled shimmer,
            // not the result of the final add.
            this
        }
    }
}
