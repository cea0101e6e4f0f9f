/*
 * Provides the shared base for list item delegates that show a thread preview. It themes
 * inflation, sizes each new row to itemWidth, attaches one click listener per row, and binds the
 * title and image. bindDisplayModel stores the preview's data holder in the row's tag, and the
 * click listener reads it back from there, so a row must be bound before its clicks carry data.
 */
package app.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.form2.TextBinder
import app.threaddetail.DealPreviewModel
import app.threaddetail.ThreadHeaderDataHolder
import app.image.ImageLoader
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

abstract class BaseDisplayAdapter(
    layoutId: Int,
    callback: ((ThreadHeaderDataHolder) -> Unit)?,
    val onItemClick: ((ThreadHeaderDataHolder) -> Unit)?,
    val imageLoader: ImageLoader
) : ItemDelegate(layoutId) {

    /**
     * Applied only to rows created after it is set; rows that already exist keep their width.
     * Defaults to filling the parent.
     */
    var itemWidth = ViewGroup.LayoutParams.MATCH_PARENT

    override fun createContext(parent: ViewGroup): Context {
        // Inflation uses the parent's context wrapped in Theme_Pepper, so the row's theme
        // attributes come from that style.
        return ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
    }

    final override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        // The layout must produce a ThreadPreviewViewHolder, or this cast throws
        // ClassCastException.
        val viewHolder = (inflateViewHolder(parent, false) as ThreadPreviewViewHolder)
        viewHolder.itemView.layoutParams.width = itemWidth
        return viewHolder
    }

    final override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as ThreadPreviewViewHolder).itemView.let {
            // Without onItemClick, rows get no click listener from this class.
            if (onItemClick != null) {
                // The tag is read at click time, so a recycled row reports whichever data holder
                // was bound to it last.
                it.setOnClickListener { view -> onItemClick(view.tag as ThreadHeaderDataHolder) }
            }
        }
    }

    open fun bindDisplayModel(
        viewHolder: ThreadPreviewViewHolder,
        displayModel: DealPreviewModel
    ) {
        val itemView = viewHolder.itemView
        // Read back by the click listener installed in onViewHolderCreated.
        itemView.tag = displayModel.dataHolder
        TextBinder.bindText(viewHolder.titleView, displayModel.title)
        imageLoader.load(viewHolder.imageView, displayModel.image)
    }
}
