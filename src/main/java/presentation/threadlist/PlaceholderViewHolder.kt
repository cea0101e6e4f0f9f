/*
 * Builds a loading placeholder row for the feedback list. The constructor finds seven views and
 * registers each with one PlaceholderShimmer, using start and end colours resolved from theme
 * attributes. The five text views share a zero-radius config, while the user image and response
 * image use a rounded radius and different flags. The holder only configures shimmerAnimator;
 * nothing here starts or stops it.
 */
package presentation.threadlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tippingcanoe.hukd.R
import app.common.navigation.ThemeColors
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.ui.util.DimensionUtils
import androidx.recyclerview.widget.RecyclerView

internal class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val shimmerAnimator = PlaceholderShimmer()

    init {
        val dateContainer: TextView = view.findViewById(R.id.feedback_placeholder_date)
        val description1: TextView = view.findViewById(R.id.feedback_placeholder_description1)
        val description2: TextView = view.findViewById(R.id.feedback_placeholder_description2)
        val description3: TextView = view.findViewById(R.id.feedback_placeholder_description3)
        val userImage: ImageView = view.findViewById(R.id.feedback_placeholder_user_image)
        val username: TextView = view.findViewById(R.id.feedback_placeholder_user_name)
        val response: ImageView = view.findViewById(R.id.feedback_placeholder_response)

        val colorStart = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val colorEnd = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)

        // Converts 12 dp to pixels for the screen density, for example 36 px at density 3.0.
        val cornerRadius = DimensionUtils.dpToPx(view.context, 12)

        shimmerAnimator.add(dateContainer, config = ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0))
        shimmerAnimator.add(description1, config = ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0))
        shimmerAnimator.add(description2, config = ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0))
        shimmerAnimator.add(description3, config = ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0))
        // The same radius and flag set is repeated for the response image below.
        shimmerAnimator.add(userImage, config = ShimmerConfig(cornerRadius, colorEnd, colorStart, true, true, false, 0, 0, 0, 0, 0, 0, 0))
        shimmerAnimator.add(username, config = ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0))
        shimmerAnimator.add(response, config = ShimmerConfig(cornerRadius, colorEnd, colorStart, true, true, false, 0, 0, 0, 0, 0, 0, 0))
    }
}
