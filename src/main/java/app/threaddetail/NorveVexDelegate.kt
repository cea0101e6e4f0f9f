/*
 * Binds an insights row into a NorveVexViewHolder, with the constructor's kind fixing the branch
 * for every bind; the local subclass passes 0 and the online one passes 1.
 */
package app.threaddetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import emptystate.FooterTimed
import app.form2.bindText

internal abstract class NorveVexDelegate(
    private val kind: Int,
    onThreadActionListener: OnThreadActionListener
) : NorveVexItemDelegate(onThreadActionListener) {

    final override fun bind(holder: ViewHolder, displayModel: FooterTimed) = when (kind) {
        // Kind 0 casts the model to LikerBase and hides the click group; a holder or model of
        // another type here throws ClassCastException.
        0 -> {
            holder as NorveVexViewHolder
            displayModel as LikerBase
            bindDisplayModel(holder, displayModel)
            holder.clickGroup.visibility = View.GONE
            Unit
        }
        else -> {
            holder as NorveVexViewHolder
            displayModel as BaseThreadItem
            bindDisplayModel(holder, displayModel)
            holder.clickGroup.visibility = View.VISIBLE
            holder.clickCount.bindText(displayModel.createItem())
            Unit
        }
    }

}
