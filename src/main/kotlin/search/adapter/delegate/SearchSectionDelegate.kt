package search.adapter.delegate

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import search.adapter.item.SectionItem
import search.adapter.item.ThreadSuggestionItem
import search.adapter.item.ViewAllDataHolder
import searchsection.SectionType

/**
 * A section header of the search suggestions: its title and, for thread suggestions, a view all
 * button that hands the section's [ViewAllDataHolder] to [onClick]. Each [SectionType] has its own
 * view type.
 */
class SearchSectionDelegate(
    private val type: SectionType,
    val onClick: (ViewAllDataHolder) -> Unit,
) : ItemDelegate(R.layout.row_search_suggestion_section) {

    override fun getItemViewType(): Int = when (type) {
        SectionType.THREAD_SUGGESTION -> R.id.view_type_search_suggestion_section_thread_suggestion
        SectionType.SUGGESTION -> R.id.view_type_search_suggestion_section_suggestion
        SectionType.HISTORY -> R.id.view_type_search_suggestion_section_history
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = SectionThreadViewHolder(view)

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as SectionThreadViewHolder
        holder.viewAllButton.setOnClickListener {
            (holder.itemView.tag as? ViewAllDataHolder)?.let(onClick)
        }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        val holder = viewHolder as SectionThreadViewHolder
        val section = displayModel as SectionItem
        holder.itemView.tag = (section as? ThreadSuggestionItem)?.dataHolder
        holder.title.bindText(section.title)
        holder.viewAllButton.visibility = if (section.showViewAllButton) View.VISIBLE else View.GONE
    }
}

/** The views of a section header row. */
class SectionThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.search_suggestion_section_title)
    val viewAllButton: Button = view.findViewById(R.id.search_suggestion_section_view_all)
}
