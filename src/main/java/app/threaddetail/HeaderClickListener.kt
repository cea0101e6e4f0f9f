/*
 * Forwards a tap on a header view to one of DiscussionFeedbackThreadDelegate's callbacks, chosen
 * by the integer given at construction.
 */
package app.threaddetail

import android.view.View

class HeaderClickListener(
    private val owner: DiscussionFeedbackThreadDelegate,
    private val viewHolder: ThreadHeaderViewHolder,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 0 gives replyAction, 1 gives downvoteAction and any other value gives upvoteAction. Each
        // case casts itemView.tag and throws if the tag is not a ThreadDataHolder.
        when (clickAction) {
            0 -> {
                val dataHolder = viewHolder.itemView.tag as ThreadDataHolder
                owner.replyAction(dataHolder)
            }
            1 -> {
                val dataHolder = viewHolder.itemView.tag as ThreadDataHolder
                owner.downvoteAction(dataHolder)
            }
            else -> {
                val dataHolder = viewHolder.itemView.tag as ThreadDataHolder
                owner.upvoteAction(dataHolder)
            }
        }
    }

}
