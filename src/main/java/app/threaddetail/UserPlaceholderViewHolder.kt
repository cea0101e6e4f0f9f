package app.threaddetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R
import pricecomparison.ui.dp
import theme.colorOf
import androidx.recyclerview.widget.RecyclerView

/**
 * Loading placeholder for a user row: image, name and info views shimmer until real content binds.
 */
class UserPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val placeholderStyler: PlaceholderShimmer

    init {
        val userImagePlaceholder: ImageView = view.findViewById(R.id.user_image_placeholder)
        val userNamePlaceholder: TextView = view.findViewById(R.id.user_name_placeholder)
        val userInformationPlaceholder: TextView = view.findViewById(R.id.user_information_placeholder)

        val context = view.context

        // Both colours come from theme attributes, so the shimmer follows the current theme.
        val placeholderColorStart = colorOf(
            context = context,
            colorAttrRes = R.attr.placeholderColorStart,
        )

        val placeholderColorEnd = colorOf(
            context = context,
            colorAttrRes = R.attr.placeholderColorEnd,
        )

        val placeholderStyler = PlaceholderShimmer()

        // The end colour is the base and the start colour the highlight, the same pairing used for
        // the text rows below.
        placeholderStyler.style(
            userImagePlaceholder,
            ShimmerConfig(
                shimmerCornerRadiusDp2 = context.dp(value = 20),
                shimmerColor = placeholderColorEnd,
                shimmerHighlightColor = placeholderColorStart,
                dropoff2 = true,
            ),
        )

        placeholderStyler.style(
            userNamePlaceholder,
            ShimmerConfig(
                shimmerColor = placeholderColorEnd,
                shimmerHighlightColor = placeholderColorStart,
                dropoff2 = true,
                isTextPlaceholder = true,
                widthRatio = 1,
            ),
        )

        placeholderStyler.style(
            userInformationPlaceholder,
            ShimmerConfig(
                shimmerColor = placeholderColorEnd,
                shimmerHighlightColor = placeholderColorStart,
                dropoff2 = true,
                isTextPlaceholder = true,
                widthRatio = 1,
            ),
        )

        // Kept so callers can reach the styler after construction.
        this.placeholderStyler = placeholderStyler
    }
}
