/*
 * Routes a tap on a discussion card to the owner callback picked by type, casting the item view's
 * plain tag to ThreadInfo for types 0 to 2 and to VoucherDataHolder otherwise; optional callbacks
 * are force-unwrapped.
 */
package app.presentation.thread

import android.view.View
import app.thread.display.ThreadInfo
import app.thread.display.VoucherDataHolder
import app.ui.holder.DiscussionViewHolder

class DiscussionActionListener(val owner: BaseDiscussionDelegate, val holder: DiscussionViewHolder, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> owner.onReplyClick(holder.itemView.tag as ThreadInfo)
            1 -> owner.onBadgeClick!!.invoke(holder.itemView.tag as ThreadInfo)
            2 -> owner.onMenuClick!!.invoke(holder.itemView.tag as ThreadInfo)
            else -> owner.onShareClick!!.invoke(holder.itemView.tag as VoucherDataHolder)
        }
    }
}
