/*
 * Click listener for a discussion card where the kind code chooses the action. Every kind first
 * passes the sponsored data holder, tagged on the holder's item view, to onInformationClick, then
 * routes to the thread, details, hide or expand callback on the delegate. Both tags must be set on
 * the item view before a click, or the non-null casts throw.
 */
package app.sponsored

import android.view.View
import app.thread.display.ThreadInfo
import app.ui.holder.DiscussionViewHolder
import com.tippingcanoe.hukd.R

class DiscussionClickListener(
    val delegate: SponsoredDiscussionCardDelegate,
    val holder: DiscussionViewHolder,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 opens the thread, 1 opens its details and 2 hides it; any other value, such as 3
        // or -1, falls to the expand branch.
        when (this.kind) {
            0 -> {
                val itemView = holder.itemView
                val sponsoredItem = itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                delegate.onInformationClick(sponsoredItem)
                val thread = itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                delegate.onThreadClick(thread)
            }

            1 -> {
                val itemView = holder.itemView
                val sponsoredItem = itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                delegate.onInformationClick(sponsoredItem)
                val thread = itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                delegate.onDetailsClick(thread)
            }

            2 -> {
                val itemView = holder.itemView
                val sponsoredItem = itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                delegate.onInformationClick(sponsoredItem)
                val thread = itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo
                delegate.onHideClick(thread)
            }

            else -> {
                // The expand branch passes the sponsored data holder again rather than the thread
                // info.
                val itemView = holder.itemView
                val sponsoredItem = itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                delegate.onInformationClick(sponsoredItem)
                val expandedItem = itemView.getTag(R.id.view_tag_sponsored_data_holder) as SponsoredDataHolder
                delegate.onExpandClick(expandedItem)
            }
        }
    }

}
