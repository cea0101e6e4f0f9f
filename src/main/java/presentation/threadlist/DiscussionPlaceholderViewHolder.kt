/*
 * Builds the shimmer placeholder for one discussion row when its holder is created. The init block
 * looks up nine child views: title, date, three description lines, user image, user name, and the
 * save and response icons. It resolves the start and end placeholder colors from the theme and
 * registers every view with a single PlaceholderShimmer, each view with its own ShimmerConfig.
 * Text views get a zero radius and one flag pattern, while the three image views get a radius from
 * DimensionUtils.dpToPx(context, 12) and a different pattern.
 */
package presentation.threadlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import com.tippingcanoe.hukd.R
import app.ui.util.DimensionUtils
import androidx.recyclerview.widget.RecyclerView
import app.common.navigation.ThemeColors

/**
 * ViewHolder for discussion placeholders.
 * Shows shimmer loading animation while discussion data is loading.
 */
class DiscussionPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Assigned exactly once, at the end of init, so it is set for the holder's whole life; the
     * row's shimmer is reachable only through this field.
     */
    val shimmer: PlaceholderShimmer

    init {
        // Title text
        val discussionTitle = view.findViewById<TextView>(R.id.discussion_placeholder_title)

        // Date text
        val discussionDate = view.findViewById<TextView>(R.id.discussion_placeholder_date)

        // Description lines
        val discussionDescription1 =
            view.findViewById<TextView>(R.id.discussion_placeholder_description1)
        val discussionDescription2 =
            view.findViewById<TextView>(R.id.discussion_placeholder_description2)
        val discussionDescription3 =
            view.findViewById<TextView>(R.id.discussion_placeholder_description3)

        // User image and name
        val discussionUserImage =
            view.findViewById<ImageView>(R.id.discussion_placeholder_user_image)
        val discussionUserName =
            view.findViewById<TextView>(R.id.discussion_placeholder_user_name)

        // Save and response icons
        val discussionSave = view.findViewById<ImageView>(R.id.discussion_placeholder_save)
        val discussionResponse =
            view.findViewById<ImageView>(R.id.discussion_placeholder_response)

        // Theme colors
        val placeholderColorStart = ThemeColors.resolve(view.context, R.attr.placeholderColorStart)
        // Both colors are resolved against the row's own context, so they follow the theme the row
        // was inflated with.
        val placeholderColorEnd = ThemeColors.resolve(view.context, R.attr.placeholderColorEnd)
        val context = view.context

        // One instance per holder collects all nine views, and the shimmer field exposes it as a
        // single object.
        val placeholderShimmer = PlaceholderShimmer()

        // Bind shimmers to views, end color first
        placeholderShimmer.add(
            discussionTitle,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        // The date, the three description lines and the user name reuse the title's config
        // exactly: zero radius and the same flag pattern.
        placeholderShimmer.add(
            discussionDate,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            discussionDescription1,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            discussionDescription2,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            discussionDescription3,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        // User image with a radius of 12
        placeholderShimmer.add(
            discussionUserImage,
            ShimmerConfig(DimensionUtils.dpToPx(context, 12), placeholderColorEnd, placeholderColorStart, true, true, false, 0, 0, 0, 0, 0, 0, 0)
        )

        placeholderShimmer.add(
            discussionUserName,
            ShimmerConfig(0f, placeholderColorEnd, placeholderColorStart, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        )

        // Save icon with a radius of 12
        placeholderShimmer.add(
            discussionSave,
            ShimmerConfig(DimensionUtils.dpToPx(context, 12), placeholderColorEnd, placeholderColorStart, true, true, false, 0, 0, 0, 0, 0, 0, 0)
        )

        // Response icon with a radius of 12
        placeholderShimmer.add(
            discussionResponse,
            ShimmerConfig(DimensionUtils.dpToPx(context, 12), placeholderColorEnd, placeholderColorStart, true, true, false, 0, 0, 0, 0, 0, 0, 0)
        )

        // Assigned after every add call, so the field never refers to a partly filled shimmer.
        shimmer = placeholderShimmer
    }
}
