/*
 * Builds a shimmering loading placeholder for one deal row in a RecyclerView. At construction it
 * looks up each placeholder view in the row layout and resolves two theme placeholder colors. It
 * then registers every view with a single PlaceholderShimmer, each with its own ShimmerConfig. The
 * shimmer field is the holder's only state and is fully populated once init finishes.
 */
package presentation.threadlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import com.tippingcanoe.hukd.R
import app.ui.util.DimensionUtils
import androidx.recyclerview.widget.RecyclerView

class DealThreadPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Set once in init and never reassigned; it receives ten add calls, one per placeholder view.
     */
    val shimmer: PlaceholderShimmer

    init {
        // The views are only used to build the shimmer and are not kept as fields of the holder.
        val dealImage = view.findViewById<ImageView>(R.id.deal_thread_placeholder_image)
        val dealDate = view.findViewById<TextView>(R.id.deal_thread_placeholder_date)
        val dealTemperatureBox = view.findViewById<ImageView>(R.id.deal_thread_placeholder_temperature_box)
        val dealTitle = view.findViewById<TextView>(R.id.deal_thread_placeholder_text_title)
        val dealMerchant = view.findViewById<TextView>(R.id.deal_deal_thread_placeholder_text_merchant)
        val dealUserImage = view.findViewById<ImageView>(R.id.deal_thread_placeholder_user_avatar)
        val dealUserName = view.findViewById<TextView>(R.id.deal_thread_placeholder_text_username)
        val dealSaveButton = view.findViewById<ImageView>(R.id.deal_thread_placeholder_save)
        val dealCommentButton = view.findViewById<ImageView>(R.id.deal_thread_placeholder_comment)
        val dealGetDealButton = view.findViewById<TextView>(R.id.deal_thread_placeholder_button_get_deal)

        // Resolved from theme attributes once per holder and shared by all ten configs; every
        // config passes the end color before the start color.
        val placeholderColorStart = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        val placeholderColorEnd = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        shimmer = PlaceholderShimmer().apply {
            // The first argument is the thread_image_corner_radius dimension, read with
            // getDimensionPixelOffset (which truncates to whole pixels) and converted to Float.
            add(dealImage, ShimmerConfig(
                view.context.resources.getDimensionPixelOffset(R.dimen.thread_image_corner_radius).toFloat(),
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
            // Date, title and merchant share the flag pattern true, false, true with a 0f first
            // argument; every other view uses true, true, false.
            add(dealDate, ShimmerConfig(
                0f,
                placeholderColorEnd,
                placeholderColorStart,
                true, false, true,
                0, 0, 0, 0, 0, 0, 0
            ))
            // Unlike the other views, the first argument here is a fixed 16 converted by
            // DimensionUtils rather than a dimension resource.
            add(dealTemperatureBox, ShimmerConfig(
                DimensionUtils.dpToPx(view.context, 16).toFloat(),
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
            add(dealTitle, ShimmerConfig(
                0f,
                placeholderColorEnd,
                placeholderColorStart,
                true, false, true,
                0, 0, 0, 0, 0, 0, 0
            ))
            add(dealMerchant, ShimmerConfig(
                0f,
                placeholderColorEnd,
                placeholderColorStart,
                true, false, true,
                0, 0, 0, 0, 0, 0, 0
            ))
            // The avatar, save button and comment button all read
            // round_cornered_button_corner_radius, so changing that dimension changes all three.
            add(dealUserImage, ShimmerConfig(
                view.context.resources.getDimensionPixelOffset(R.dimen.round_cornered_button_corner_radius).toFloat(),
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
            // The username takes a 0f first argument but the same flags as the image-style views,
            // not the text pattern used for title and merchant.
            add(dealUserName, ShimmerConfig(
                0f,
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
            add(dealSaveButton, ShimmerConfig(
                view.context.resources.getDimensionPixelOffset(R.dimen.round_cornered_button_corner_radius).toFloat(),
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
            add(dealCommentButton, ShimmerConfig(
                view.context.resources.getDimensionPixelOffset(R.dimen.round_cornered_button_corner_radius).toFloat(),
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
            add(dealGetDealButton, ShimmerConfig(
                0f,
                placeholderColorEnd,
                placeholderColorStart,
                true, true, false,
                0, 0, 0, 0, 0, 0, 0
            ))
        }
    }
}
