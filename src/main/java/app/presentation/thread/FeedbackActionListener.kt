package app.presentation.thread

import android.view.View
import app.thread.display.ThreadDisplayModel.ThreadDataHolder
import app.ui.holder.ItemViewHolder

/**
 * Type 0 calls onSecondaryClicked and type 1 calls onActionClicked. Any other value calls
 * onMoreClicked. All three read a ThreadDataHolder from the plain item view tag.
 */
internal class FeedbackActionListener(val owner: FeedbackThreadCardDelegate, val holder: ItemViewHolder, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> owner.onSecondaryClicked?.invoke(holder.itemView.tag as ThreadDataHolder)
            1 -> owner.onActionClicked!!(holder.itemView.tag as ThreadDataHolder)
            else -> owner.onMoreClicked!!(holder.itemView.tag as ThreadDataHolder)
        }
    }
}
