/*
 * Routes a click on a thread update row to one of the adapter's callbacks. It chooses the callback
 * by clickType and reads the payload from the tag set during bind.
 */
package app.adapter.delegates

import android.view.View
import app.threaddetail.ThreadIdType
import com.pelnono.presentation.threaddetail.ThreadUpdateDisplayModel

class ThreadUpdateClickListener(
    val adapter: ThreadUpdateAdapter,
    val holder: ThreadUpdateViewHolder,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        return when (clickType) {
            0 -> {
                adapter.onUpdateClick.invoke(holder.itemView.tag as ThreadUpdateDisplayModel.DataHolder)
            }
            else -> {
                // Every clickType other than 0 lands here, and the tag must hold a ThreadIdType or
                // the cast throws.
                adapter.onSummaryClick.invoke(holder.updateCountContainer.tag as ThreadIdType)
            }
        }
    }
}
