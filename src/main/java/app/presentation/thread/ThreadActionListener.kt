/*
 * Dispatches a tap on a deal card to the ThreadDelegate callback picked by type, reading the plain
 * item view tag set in bindDisplayModel; types 0, 1 and 3 cast it to ThreadInfo, and the rest cast
 * it to DataHolder.
 */
package app.presentation.thread

import android.view.View
import app.thread.display.DataHolder
import app.thread.display.ThreadInfo
import app.ui.holder.ThreadViewHolder

class ThreadActionListener(val owner: ThreadDelegate, val holder: ThreadViewHolder, val type: Int) :
    View.OnClickListener {
    /**
     * Each callback is force-unwrapped, so ThreadDelegate attaches a listener of a given type only
     * when that callback is non-null.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> owner.onSponsorClick!!.invoke(holder.itemView.tag as ThreadInfo)
            1 -> owner.onDealClick!!.invoke(holder.itemView.tag as ThreadInfo)
            2 -> owner.onDiscussionClick!!.invoke(holder.itemView.tag as DataHolder)
            3 -> owner.onShareClick!!.invoke(holder.itemView.tag as ThreadInfo)
            4 -> owner.onHighlightClick!!.invoke(holder.itemView.tag as DataHolder)
            5 -> owner.onReplyClick!!.invoke(holder.itemView.tag as DataHolder)
            else -> owner.onVoucherClick!!.invoke(holder.itemView.tag as DataHolder)
        }
    }
}
