/*
 * Builds the shimmer placeholder for one voucher card when its holder is created. The init block
 * looks up six child views: icon, price label, voucher label, two title lines and status. It
 * resolves the placeholder colors from the theme, applies the card's shape appearance, then
 * registers all six views with a single PlaceholderShimmer exposed through the shimmer field. Only
 * the icon gets a corner radius; the text rows use zero.
 */
package presentation.threadlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.pelnono.presentation.thread.adapter.delegate.VoucherTicketCardView
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView
import app.common.navigation.ThemeColors

/**
 * ViewHolder for voucher placeholders.
 * Shows shimmer loading animation while voucher data is loading.
 */
class VoucherPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned once, at the end of init, after all six views have been added.
     */
    val shimmer: PlaceholderShimmer

    init {
        // Voucher icon
        val voucherPlaceholderIcon =
            view.findViewById<ImageView>(R.id.voucher_placeholder_icon)

        // Price label on top
        val voucherPriceLabel = view.findViewById<TextView>(R.id.voucher_price_label)

        // Voucher label
        val voucherLabel = view.findViewById<TextView>(R.id.voucher_label)

        // Voucher title (2 lines)
        val voucherTitleLine1 = view.findViewById<TextView>(R.id.voucher_title_line_1)
        val voucherTitleLine2 = view.findViewById<TextView>(R.id.voucher_title_line_2)

        // Voucher status
        val voucherStatus = view.findViewById<TextView>(R.id.voucher_status)

        // Theme colors
        val placeholderColorStart =
            ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val placeholderColorEnd =
            ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        // The cast below requires a layout whose root is a VoucherTicketCardView; any other root
        // throws ClassCastException when the holder is created.
        val context = view.context

        (view as VoucherTicketCardView).applyShapeAppearance()

        // The radius comes from the thread image corner dimension, truncated to whole pixels by
        // getDimensionPixelOffset before becoming a float, e.g. 10.6 px becomes 10f.
        val placeholderShimmer = PlaceholderShimmer()

        // Get corner radius dimension for the shape
        val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.thread_image_corner_radius).toFloat()

        // Bind shimmers, end color first
        placeholderShimmer.add(
            voucherPlaceholderIcon,
            ShimmerConfig(cornerRadius, placeholderColorEnd, placeholderColorStart, true, true, false, 0, 0, 0, 0, 0, 0, 0)
        )

        // All five text rows share one zero-radius config, the same one the discussion placeholder
        // uses for its text views.
        placeholderShimmer.add(
            voucherPriceLabel,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            voucherLabel,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            voucherTitleLine1,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            voucherTitleLine2,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            voucherStatus,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        shimmer = placeholderShimmer
    }
}
