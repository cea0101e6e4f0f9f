/*
 * Routes a header click to the owner's user or follow callback, passing the ThreadDataHolder
 * stored in the holder's view tag.
 */
package app.threaddetail

import android.view.View

internal class ThreadHeaderClickListener2(
    private val owner: ThreadHeaderAdapterDelegate,
    private val holder: FeedbackThreadHeaderViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 0 is the user image; any other value goes to follow.
        when (this.kind) {
            0 -> owner.onUserClick.invoke(
                holder.itemView.tag as ThreadDataHolder
            )
            else -> owner.onFollowClick.invoke(
                holder.itemView.tag as ThreadDataHolder
            )
        }
    }
}
