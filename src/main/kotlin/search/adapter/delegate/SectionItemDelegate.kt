package search.adapter.delegate

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import search.adapter.item.DestinationDataHolder
import search.adapter.item.HistoryItem
import search.adapter.item.PreLoadedItem
import search.adapter.item.SuggestionItem
import searchsectionitem.SectionItemType

/**
 * A row of a search suggestions section (a suggestion, a preloaded row or a history entry): its
 * image or icon, title and section label. A tap hands the row's [DestinationDataHolder] to
 * [onItemClick]; history rows show a delete button that hands it to [onDeleteClick].
 */
class SectionItemDelegate(
    private val type: SectionItemType,
    private val imageLoader: ImageLoader,
    val onItemClick: ((DestinationDataHolder) -> Unit)?,
    val onDeleteClick: (DestinationDataHolder) -> Unit,
) : ItemDelegate(R.layout.row_search_suggestion_item) {

    override fun getItemViewType(): Int = when (type) {
        SectionItemType.SUGGESTION -> R.id.view_type_search_suggestion_item_suggestion
        SectionItemType.PRELOADED -> R.id.view_type_search_suggestion_item_preloaded
        SectionItemType.HISTORY -> R.id.view_type_search_suggestion_item_history
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = SectionItemViewHolder(view)

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as SectionItemViewHolder
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(holder.itemView.tag as DestinationDataHolder)
        }
        holder.deleteButton.setOnClickListener {
            onDeleteClick(holder.itemView.tag as DestinationDataHolder)
        }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        val holder = viewHolder as SectionItemViewHolder
        holder.deleteButton.visibility = View.GONE
        when (displayModel) {
            is SuggestionItem -> {
                holder.itemView.tag = displayModel.dataHolder
                imageLoader.load(holder.image, displayModel.image ?: displayModel.icon)
                imageLoader.bindText(holder.title, displayModel.title)
                bindLabel(holder, displayModel.sectionTypeText)
            }
            is PreLoadedItem -> {
                holder.itemView.tag = displayModel.dataHolder
                imageLoader.load(holder.image, displayModel.image)
                imageLoader.bindText(holder.title, displayModel.title)
                bindLabel(holder, null)
            }
            is HistoryItem -> {
                holder.itemView.tag = displayModel.dataHolder
                imageLoader.load(holder.image, displayModel.icon)
                imageLoader.bindText(holder.title, displayModel.title)
                bindLabel(holder, displayModel.sectionTypeText)
                holder.deleteButton.visibility = View.VISIBLE
            }
        }
    }

    private fun bindLabel(holder: SectionItemViewHolder, label: app.display.TextModel?) {
        imageLoader.bindText(holder.label, label)
        holder.label.visibility = if (label == null) View.GONE else View.VISIBLE
    }
}

/** The views of a search suggestions row. */
class SectionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.search_suggestion_item_image)
    val title: TextView = view.findViewById(R.id.search_suggestion_item_title)
    val label: TextView = view.findViewById(R.id.search_suggestion_item_label)
    val deleteButton: ImageButton = view.findViewById(R.id.search_suggestion_item_delete)
}
