package app.sponsored

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.navigation.ThemeColors
import app.ui.adapters.PlaceholderShimmer
import app.ui.holder.ThreadCardBinding
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R

/**
 * The sponsored thread placeholder card (item_sponsored_thread_placeholder_card, SponsoredItemDelegate kind 0): the
 * card header's row ([binding]: label, text button, information icon button) and the shimmer of its loading lines
 * ([loadingView]).
 */
internal class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ThreadCardBinding.HeaderBinding(view)
    val loadingView = PlaceholderShimmer()

    init {
        val colorStart = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val colorEnd = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        for (id in intArrayOf(R.id.sponsored_placeholder_title, R.id.sponsored_placeholder_description1, R.id.sponsored_placeholder_description2)) {
            loadingView.add(view.findViewById<TextView>(id), ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0))
        }
    }
}
