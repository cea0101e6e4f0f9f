/*
 * Finds three placeholder views in the holder's layout, an avatar image and two text rows, and
 * registers each with one PlaceholderShimmer using colours resolved from the theme. For all three
 * views the base is the end colour and the highlight is the start colour. The holder then exposes
 * the shimmer for callers.
 */
package app.threaddetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R
import app.ui.util.DimensionUtils
import app.common.navigation.ThemeColors
import androidx.recyclerview.widget.RecyclerView

class UserPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val placeholderStyler: PlaceholderShimmer

    init {
        // The layout must contain all three ids, and each must have the view type declared here.
        val userImagePlaceholder: ImageView = view.findViewById(R.id.user_image_placeholder)
        val userNamePlaceholder: TextView = view.findViewById(R.id.user_name_placeholder)
        val userInformationPlaceholder: TextView = view.findViewById(R.id.user_information_placeholder)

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

        // Only the avatar sets a corner radius: 20 dp, converted to pixels for the device by
        // DimensionUtils.
        placeholderStyler.add(
            userImagePlaceholder,
            ShimmerConfig(
                cornerRadius = DimensionUtils.dpToPx(context, 20),
                baseColor = placeholderColorEnd,
                highlightColor = placeholderColorStart,
                rounded = true,
            ),
        )

        // Both text rows share identical settings, with split lines and a single placeholder line,
        // and neither sets an explicit corner radius.
        placeholderStyler.add(
            userNamePlaceholder,
            ShimmerConfig(
                baseColor = placeholderColorEnd,
                highlightColor = placeholderColorStart,
                rounded = true,
                splitLines = true,
                placeholderLines = 1,
            ),
        )

        placeholderStyler.add(
            userInformationPlaceholder,
            ShimmerConfig(
                baseColor = placeholderColorEnd,
                highlightColor = placeholderColorStart,
                rounded = true,
                splitLines = true,
                placeholderLines = 1,
            ),
        )

        // The property is assigned last, so it is set only after all three views have been
        // registered.
        this.placeholderStyler = placeholderStyler
    }
}
