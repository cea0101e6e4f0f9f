package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.PlaceholderShimmer

/**
 * The loading row of a thread's keyword: the row itself shimmers; ViewTypeDelegate (kind 19) adds the
 * item view to [shimmer] with the keyword placeholder's corner radius and starts/stops it.
 */
class ThreadKeywordPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val shimmer = PlaceholderShimmer()
}
