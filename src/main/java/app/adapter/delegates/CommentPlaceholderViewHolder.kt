/*
 * Builds the loading placeholder for a comment row. It finds eight placeholder views and registers
 * each one with a single PlaceholderShimmer using a ShimmerConfig. The user image is the only view
 * given a corner radius. The name, date and three content lines share one set of flags, and the
 * like and reply actions share another.
 */
package app.adapter.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.PlaceholderShimmer
import app.ui.shimmer.ShimmerConfig
import app.common.navigation.ThemeColors
import app.ui.util.DimensionUtils
import com.tippingcanoe.hukd.R

class CommentPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val placeholderShimmer: PlaceholderShimmer

    init {
        val userImage = view.findViewById<ImageView>(R.id.user_image_placeholder)
        val userName = view.findViewById<TextView>(R.id.user_name_placeholder)
        val postDate = view.findViewById<TextView>(R.id.comment_posted_placeholder)
        val contentLine1 = view.findViewById<TextView>(R.id.content_placeholder1)
        val contentLine2 = view.findViewById<TextView>(R.id.content_placeholder2)
        val contentLine3 = view.findViewById<TextView>(R.id.content_placeholder3)
        val likeAction = view.findViewById<TextView>(R.id.like_action_placeholder)
        val replyAction = view.findViewById<TextView>(R.id.reply_action_placeholder)
        val context = view.getContext()
        // The start attribute goes into backgroundEnd and the end attribute into backgroundStart.
        // Every ShimmerConfig then takes backgroundStart before backgroundEnd.
        val backgroundEnd = ThemeColors.resolve(context, R.attr.placeholderColorStart)
        val backgroundStart = ThemeColors.resolve(context, R.attr.placeholderColorEnd)
        placeholderShimmer = PlaceholderShimmer()
        // 20dp converted to pixels for the screen's density, for example 60px at density 3. It is
        // used only for the user image's corners.
        val cornerRadius = DimensionUtils.dpToPx(context, 20)
        // ShimmerConfig is positional. Only the first value and the three flags after the colours
        // differ between the eight views, and the seven trailing zeros are the same for all of
        // them.
        var shimmerConfig = ShimmerConfig(cornerRadius, backgroundStart, backgroundEnd, true, false, false, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(userImage, shimmerConfig)
        // The user name, date and three content lines all use a zero radius with the flags true,
        // false, true.
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(userName, shimmerConfig)
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(postDate, shimmerConfig)
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(contentLine1, shimmerConfig)
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(contentLine2, shimmerConfig)
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, false, true, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(contentLine3, shimmerConfig)
        // The like and reply actions use the flags true, true, false instead.
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, true, false, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(likeAction, shimmerConfig)
        shimmerConfig = ShimmerConfig(0.0f, backgroundStart, backgroundEnd, true, true, false, 0, 0, 0, 0, 0, 0, 0)
        placeholderShimmer.add(replyAction, shimmerConfig)
    }
}
