/*
 * Routes a click on a gap row to ThreadDetailCallbacks with the Gap taken from the holder's
 * itemView tag; TYPE_TOP picks the top callback, and any other type picks the bottom one, which
 * also receives the holder.
 */
package app.adapter.delegates

import android.view.View
import com.pelnono.presentation.threaddetail.CommentDisplayModel

class GapClickListener(
    private val threadDetailCallbacks: ThreadDetailCallbacks,
    private val gapViewHolder: GapViewHolder,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) = when (type) {
        TYPE_TOP -> threadDetailCallbacks.onViewTopClicked(gapViewHolder.itemView.tag as CommentDisplayModel.DataHolder.Gap)
        else -> threadDetailCallbacks.onViewBottomClicked(
            gapViewHolder.itemView.tag as CommentDisplayModel.DataHolder.Gap,
            gapViewHolder
        )
    }

    companion object {
        const val TYPE_TOP = 0
    }
}
