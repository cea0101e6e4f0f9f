/*
 * Builds the shimmer animation for a thread-detail loading placeholder. The constructor registers
 * each placeholder view with one PlaceholderShimmer and pairs it with a ShimmerConfig built from
 * two theme colours. The six action-bar placeholders are always added; kind then adds either the
 * four user-info views or, for any other kind, the six deal-info views. PlaceholderDelegate later
 * starts and stops the shimmer as the row attaches, detaches or is recycled.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R
import app.ui.util.DimensionUtils
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.navigation.ThemeColors

class PlaceholderViewHolder constructor(kind: Int, view: View) : ViewHolder(view) {

    /**
     * Resolved from the view's theme. The initialisers for colorStart, colorEnd and shimmer run in
     * declaration order before the init block, so all three are set when init builds the configs
     * below.
     */
    @JvmField
    val colorStart: Int = ThemeColors.resolve(
        view.context,
        R.attr.placeholderColorStart
    )

    @JvmField
    val colorEnd: Int = ThemeColors.resolve(
        view.context,
        R.attr.placeholderColorEnd
    )

    /**
     * One shimmer per holder takes every placeholder view registered below, so a single start or
     * stop call from PlaceholderDelegate animates or halts them together.
     */
    @JvmField
    val shimmer: PlaceholderShimmer = PlaceholderShimmer()

    init {
        val context = view.context

        // Every config passes colorEnd before colorStart. The leading Float is a dp value
        // converted to pixels for image and button placeholders (12 dp for these action icons) and
        // 0f for text placeholders.
        shimmer.add(
            view.findViewById<ImageView>(R.id.thread_save_for_later_button_with_text_placeholder),
            ShimmerConfig(DimensionUtils.dpToPx(context, 12), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
        )

        shimmer.add(
            view.findViewById<TextView>(R.id.thread_save_for_later_text_placeholder),
            ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        shimmer.add(
            view.findViewById<ImageView>(R.id.thread_share_button_with_text_placeholder),
            ShimmerConfig(DimensionUtils.dpToPx(context, 12), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
        )

        shimmer.add(
            view.findViewById<TextView>(R.id.thread_share_text_placeholder),
            ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        shimmer.add(
            view.findViewById<ImageView>(R.id.thread_go_to_last_comment_with_text_placeholder),
            ShimmerConfig(DimensionUtils.dpToPx(context, 12), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
        )

        shimmer.add(
            view.findViewById<TextView>(R.id.thread_go_to_last_comment_text_placeholder),
            ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        // USER_INFO adds four views; every other value, DEAL_INFO included, takes the else branch
        // and adds six. Each holder therefore shimmers 10 or 12 views.
        when (kind) {
            USER_INFO -> {
                // The user branch uses 20 dp for the user image and 26 dp for the follow
                // placeholder, while its two text placeholders pass 0f like the shared ones.
                shimmer.add(
                    view.findViewById<ImageView>(R.id.user_image_placeholder),
                    ShimmerConfig(DimensionUtils.dpToPx(context, 20), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<TextView>(R.id.user_name_placeholder),
                    ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<TextView>(R.id.thread_posted_placeholder),
                    ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 1, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<ImageView>(R.id.follow_placeholder),
                    ShimmerConfig(DimensionUtils.dpToPx(context, 26), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
                )
            }

            else -> {
                shimmer.add(
                    view.findViewById<ImageView>(R.id.deal_thread_temperature_placeholder),
                    ShimmerConfig(DimensionUtils.dpToPx(context, 16), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<TextView>(R.id.thread_date_submitted_placeholder),
                    ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<TextView>(R.id.deal_thread_title_placeholder),
                    ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 1, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<TextView>(R.id.deal_thread_title_2_placeholder),
                    ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 1, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<TextView>(R.id.deal_thread_price_placholder),
                    ShimmerConfig(0f, colorEnd, colorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
                )

                shimmer.add(
                    view.findViewById<ImageButton>(R.id.deal_thread_get_deal_placeholder),
                    ShimmerConfig(DimensionUtils.dpToPx(context, 32), colorEnd, colorStart, true, false, false, 0, 0, 0, 0, 0, 0, 0)
                )
            }
        }
    }

    companion object {
        /** Placeholder for the deal's temperature, title, price and get-deal button. */
        const val DEAL_INFO = 0

        /** Placeholder for the poster's image, name, posting info and follow button. */
        const val USER_INFO = 1
    }
}
