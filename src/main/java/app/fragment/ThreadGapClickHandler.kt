package app.fragment

import app.adapter.delegates.GapViewHolder
import com.pelnono.presentation.threaddetail.CommentDisplayModel

class ThreadGapClickHandler(private val fragment: ThreadDetailFragment) : (CommentDisplayModel.DataHolder.Gap, GapViewHolder) -> Unit {

    override fun invoke(gap: CommentDisplayModel.DataHolder.Gap, holder: GapViewHolder) {
        // Adapter position of the item just below the gap; the gap itself sits one slot above.
        val position = holder.absoluteAdapterPosition + 1

        // Top of the item following the gap, or the gap's own bottom if it is not laid out
        val prevChild = fragment.layoutManager.findViewByPosition(position)
        val estimatedHeight = prevChild?.top ?: holder.itemView.bottom

        // The y offset lets the view model keep the following item in place while the gap expands.
        fragment.viewModel.onGapClicked(gap, position, estimatedHeight)
    }
}
