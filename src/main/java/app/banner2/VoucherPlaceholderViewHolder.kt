/*
 * Loading skeleton for a voucher ticket. On construction it finds each placeholder view in the row
 * and registers it with one PlaceholderShimmer, using colours resolved from the row's theme. The
 * two image placeholders become fully rounded solid blocks with the card corner radius; the text
 * placeholders set only colours and keep the other ShimmerConfig defaults. Every id must exist in
 * the inflated layout, because each lookup is assigned to a non-null type.
 */
package app.banner2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import com.tippingcanoe.hukd.R

class VoucherPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Single shimmer instance that collects every placeholder registered in init.
     */
    val placeholderShimmer: PlaceholderShimmer = PlaceholderShimmer()

    init {
        val ticketPlaceholder: TextView = view.findViewById(R.id.voucher_title_time_status)
        val discountPlaceholder: ImageView =
            view.findViewById(R.id.voucher_discount_amount_placeholder)
        val merchantImagePlaceholder: ImageView =
            view.findViewById(R.id.voucher_ticket_merchant_logo_placeholder)
        val titlePlaceholder1: TextView = view.findViewById(R.id.voucher_title_placeholder_line1)
        val titlePlaceholder2: TextView = view.findViewById(R.id.voucher_title_placeholder_line2)
        val verifiedPlaceholder: TextView =
            view.findViewById(R.id.voucher_verified_placeholder)
        val codeOrLinkPlaceholder: TextView = view.findViewById(R.id.code_placeholder)
        val threadGetDealPlaceholder: TextView =
            view.findViewById(R.id.voucher_thread_get_deal_placeholder)
        val userConditionDescPlaceholder: TextView =
            view.findViewById(R.id.voucher_user_condition_description_placeholder)
        val userConditionMoreInfoPlaceholder: TextView =
            view.findViewById(R.id.voucher_user_condition_more_info_placeholder)

        // Colours are resolved from theme attributes, so the inflating context decides them. Every
        // config below uses the end colour as base and the start colour as highlight.
        val shimmerColorStart = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val shimmerColorEnd = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        // The pixel offset is an Int and is converted to Float for ShimmerConfig's cornerRadius.
        val cornerRadius = view.context.resources.getDimensionPixelOffset(R.dimen.card_view_non_elevated_corner_radius).toFloat()
        // Image placeholders draw as one rounded block each: splitLines off, fullyRounded on.
        placeholderShimmer.add(
            discountPlaceholder,
            ShimmerConfig(
                cornerRadius = cornerRadius,
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
                splitLines = false,
                fullyRounded = true,
            ),
        )
        placeholderShimmer.add(
            merchantImagePlaceholder,
            ShimmerConfig(
                cornerRadius = cornerRadius,
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
                splitLines = false,
                fullyRounded = true,
            ),
        )
        // From here on, text placeholders set only the two colours and keep ShimmerConfig's other
        // defaults.
        placeholderShimmer.add(
            ticketPlaceholder,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            titlePlaceholder1,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            titlePlaceholder2,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            verifiedPlaceholder,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            codeOrLinkPlaceholder,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            threadGetDealPlaceholder,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            userConditionDescPlaceholder,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
        placeholderShimmer.add(
            userConditionMoreInfoPlaceholder,
            ShimmerConfig(
                baseColor = shimmerColorEnd,
                highlightColor = shimmerColorStart,
            ),
        )
    }
}
