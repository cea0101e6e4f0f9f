/*
 * Binds a suggestion made of two text lines and an image into a card of set width. The item's
 * destination is stored as the view's tag, so the click listener, set once per holder, always
 * reads the item currently bound.
 */
package app.adapter.delegates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.threaddetail.DestinationHolder
import app.threaddetail.MultiLineSuggestion
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.image.ImageLoader

internal class SuggestionTwoLinesAdapter(
    private val imageLoader: ImageLoader,
    private val clickAction: (DestinationHolder) -> Unit,
    private val onItemClick: (DestinationHolder) -> Unit
) : ItemDelegate(R.layout.col_suggestion_two_lines_and_an_image) {

    /**
     * Applied as the item view width in onCreateViewHolder.
     */
    var width = 0
    override fun getItemViewType(): Int {
        return R.id.view_type_suggestion_two_lines_and_an_image
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return SuggestionTwoLinesViewHolder(view)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        with (holder as SuggestionTwoLinesViewHolder) {
            val model = item as MultiLineSuggestion
            // The tag is what the click listener reads, so it must be set on every bind; otherwise
            // a recycled view would open the previous item's destination.
            itemView.tag = model.dataHolder
            line1.bindText(model.line1)
            line2.bindText(model.line2)
            imageLoader.load(image, model.image)
            // This runs on every bind, so the same destination is reported again each time the
            // card is rebound.
            onItemClick(model.dataHolder)
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return (inflateViewHolder(parent, false) as SuggestionTwoLinesViewHolder).apply {
            itemView.layoutParams.width = width
        }
    }

    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        with (holder as SuggestionTwoLinesViewHolder) {
            // Set once per holder; the destination comes from the tag at click time, not from a
            // captured item.
            itemView.setOnClickListener { clickAction(itemView.tag as DestinationHolder) }
        }
    }
}
