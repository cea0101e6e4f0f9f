/*
 * Handles clicks on a feedback card. It reads the data holders stored as tags on the item view and
 * forwards them to the owning delegate's callbacks; type is fixed when the listener is built.
 */
package app.sponsored

import android.view.View
import app.presentation.thread.BaseDiscussionDelegate
import app.thread.display.ThreadInfo
import app.ui.holder.ItemViewHolder
import com.tippingcanoe.hukd.R

class FeedbackClickListener(
        private val owner: BaseDiscussionDelegate,
        private val viewHolder: ItemViewHolder,
        private val type: Int,
) : View.OnClickListener {
    // Every click reports the item first; the type picks the follow-up callback.
    override fun onClick(v: View) = when (type) {
        0 -> {
            // These casts throw if a tag is missing or has another type, so the card must be bound
            // before it is clicked.
            owner.onItemClick(viewHolder.itemView.getTag(R.id.view_tag_sponsored_data_holder) as FeedbackDataHolder)
            owner.onReplyClick(viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo)
        }
        1 -> {
            owner.onItemClick(viewHolder.itemView.getTag(R.id.view_tag_sponsored_data_holder) as FeedbackDataHolder)
            // The !! throws if the owner has no onBadgeClick; the same holds for onShareClick
            // below.
            owner.onBadgeClick!!(viewHolder.itemView.getTag(R.id.view_tag_thread_data_holder) as ThreadInfo)
        }
        else -> {
            owner.onItemClick(viewHolder.itemView.getTag(R.id.view_tag_sponsored_data_holder) as FeedbackDataHolder)
            // Any type other than 0 or 1 lands here and sends the sponsored holder to both
            // callbacks.
            owner.onShareClick!!(viewHolder.itemView.getTag(R.id.view_tag_sponsored_data_holder) as FeedbackDataHolder)
        }
    }
}
