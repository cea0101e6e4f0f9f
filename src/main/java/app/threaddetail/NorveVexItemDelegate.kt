/*
 * Builds rows from item_thread_insights that show a NorveVexDisplayModel's title, views, visits
 * and next-update text, and sends a row click to showMessage on the listener.
 */
package app.threaddetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

sealed class NorveVexItemDelegate(
    private val onThreadActionListener: OnThreadActionListener
) : ItemDelegate(R.layout.item_thread_insights) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return NorveVexViewHolder(view)
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        // Added once per holder, it reads the tag at click time, so it follows whichever model was
        // bound last.
        viewHolder.itemView.setOnClickListener { view ->
            onThreadActionListener.showMessage(view.tag as ThreadTypeHolder)
        }
    }

    companion object {
        /**
         * Must run before any click, because the listener casts the tag to ThreadTypeHolder.
         */
        internal fun bindDisplayModel(
            viewHolder: NorveVexViewHolder,
            model: NorveVexDisplayModel
        ) {
            // The tag set here is what the row's click listener reads back as its payload.
            viewHolder.itemView.tag = model.dataHolder
            viewHolder.title.bindText(model.title)
            viewHolder.viewCount.bindText(model.views)
            viewHolder.visitCount.bindText(model.visits)
            viewHolder.nextUpdate.bindText(model.timeBeforeNextUpdate)
        }
    }
}
