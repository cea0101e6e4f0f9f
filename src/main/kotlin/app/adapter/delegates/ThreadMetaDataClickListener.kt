package app.adapter.delegates

import android.view.View
import app.threaddetail.ThreadKey

/**
 * The click listener of a discussion's description footer (DiscussionMetadataItem), as the R8-merged thread click
 * listener's [kind] 19: a tap on [holder]'s group count hands the thread's key (the row's tag) to [owner]'s onItemClick.
 */
class ThreadMetaDataClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: DiscussionMetadataItem,
    @JvmField val holder: DiscussionMetadataViewHolder,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.onItemClick.invoke(holder.itemView.tag as ThreadKey)
    }
}
