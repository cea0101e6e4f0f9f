/*
 * Builds one shimmer per view holder over the placeholder row's views. It finds the top-left icon,
 * the date, three text lines, the preview icon and three preview lines. It then resolves the
 * theme's start and end placeholder colours and registers each view with its own shimmer config.
 * The filled PlaceholderShimmer is kept in placeholderShimmer for the code that runs the
 * animation.
 */
package ui.useractivity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.navigation.ThemeColors
import app.ui.util.DimensionUtils
import app.ui.shimmer.ShimmerConfig
import app.ui.adapters.PlaceholderShimmer
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.tippingcanoe.hukd.R

class PlaceholderViewHolder(itemView: View) : ViewHolder(itemView) {
  /**
   * Built in the constructor, so the view lookups and colour resolution run once per holder rather
   * than on each bind.
   */
  val placeholderShimmer =
    with(itemView) {
      val topLeftIcon = findViewById<ImageView>(R.id.user_activity_placeholder_top_left_icon)

      val date = findViewById<TextView>(R.id.user_activity_placeholder_date)

      val firstLine = findViewById<TextView>(R.id.user_activity_placeholder_first_line)
      val secondLine = findViewById<TextView>(R.id.user_activity_placeholder_second_line)
      val thirdLine = findViewById<TextView>(R.id.user_activity_placeholder_third_line)

      val previewIcon = findViewById<ImageView>(R.id.user_activity_placeholder_preview_icon)

      val previewLine1 = findViewById<TextView>(R.id.user_activity_placeholder_preview_line1)
      val previewLine2 = findViewById<TextView>(R.id.user_activity_placeholder_preview_line2)
      val previewLine3 = findViewById<TextView>(R.id.user_activity_placeholder_preview_line3)

      // The colours come from theme attributes, so they follow the active theme; every config
      // takes the end colour first, then the start colour.
      val startColor = ThemeColors.resolve(context, R.attr.placeholderColorStart)
      val endColor = ThemeColors.resolve(context, R.attr.placeholderColorEnd)
      when (val shimmer = PlaceholderShimmer()) {
        else -> {
          // Only the top-left icon gets 12 dp and two positional flags; each other view gets 2 dp
          // with splitLines = true.
          shimmer.add(topLeftIcon, ShimmerConfig(DimensionUtils.dpToPx(context, 12), endColor, startColor, true, true))
          shimmer.add(date, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          shimmer.add(firstLine, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          shimmer.add(secondLine, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          shimmer.add(thirdLine, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          // The preview icon uses the same config as the text lines: 2 dp with splitLines set.
          shimmer.add(previewIcon, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          shimmer.add(previewLine1, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          shimmer.add(previewLine2, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))
          shimmer.add(previewLine3, ShimmerConfig(DimensionUtils.dpToPx(context, 2), endColor, startColor, true, splitLines = true))

          // The when's only branch returns the filled shimmer, which becomes the value of the with
          // block and so of placeholderShimmer.
          shimmer
        }
      }
    }
}
