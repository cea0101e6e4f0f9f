package app.adapter.delegates

import android.view.View
import com.pelnono.presentation.threaddetail.CommentDisplayModel

// Forwards a click on a comment row to one of the host's callbacks, picked by the action code.
class CommentClickListener(val host: CommentRowDelegate, val viewHolder: CommentViewHolder, val action: Int) : View.OnClickListener {

    /**
     * Reads the row data from the item view's tag at click time, so the tag must hold a Regular
     * data holder then; any other value throws a ClassCastException.
     */
    override fun onClick(v: View?) {
        // Codes 0 to 3 pick fixed callbacks; every other code, including negatives, falls through
        // to the fifth action.
        when (action) {
            0 -> host.onOverflowClick(viewHolder.itemView.tag as CommentDisplayModel.DataHolder.Regular)
            1 -> host.onUserClick(viewHolder.itemView.tag as CommentDisplayModel.DataHolder.Regular)
            2 -> host.onLikersClick(viewHolder.itemView.tag as CommentDisplayModel.DataHolder.Regular)
            3 -> host.onReplyClick(viewHolder.itemView.tag as CommentDisplayModel.DataHolder.Regular)
            else -> host.onShowRepliesClick(viewHolder.itemView.tag as CommentDisplayModel.DataHolder.Regular)
        }
    }
}
