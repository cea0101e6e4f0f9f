package app.sponsored

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.DiscussionViewHolder

/** A sponsored discussion card: the discussion card it shows ([helper]) is bound by the discussion card delegate. */
class SponsoredDiscussionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val helper = DiscussionViewHolder(view)
}
