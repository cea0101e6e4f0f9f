/*
 * Draws placeholder cards for the suggestion list until real suggestions arrive. The cards are
 * themed through a context overlay and sized to a set width, and each card runs a shimmer only
 * while it is on screen.
 */
package app.adapter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.threaddetail.PlaceholderItem
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import androidx.appcompat.view.ContextThemeWrapper as ThemeOverlayContext

internal class SuggestionPlaceholderAdapter : ItemDelegate(R.layout.col_suggestion_two_lines_and_an_image_placeholder) {

    private val clickListener = ClickListenerFactory(this, 2)
    /**
     * Applied as the width of each holder that onCreateViewHolder inflates; it stays 0 until a
     * caller sets it.
     */
    var width = 0
    override fun getItemViewType(): Int {
        return R.id.view_type_suggestion_two_lines_and_an_image
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        val viewHolder = TwoLineImageSuggestionViewHolder(view)
        val layoutParams = view.layoutParams
        // Sizes the item view to the suggestion card's minimum width taken from resources.
        layoutParams.width = view.context.resources.getDimensionPixelSize(R.dimen.thread_detail_suggestion_card_min_width)
        return viewHolder
    }

    override fun createContext(parent: ViewGroup): Context {
        // The views are inflated with the Theme_Pepper style layered over the parent's context, so
        // their attributes resolve against that theme.
        return ThemeOverlayContext(parent.context, R.style.Theme_Pepper)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        // A placeholder has no content to bind.
        holder as TwoLineImageSuggestionViewHolder
        // These casts only check the types: a holder or item of another class throws
        // ClassCastException.
        item as PlaceholderItem
    }

    override fun onCreateViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        return (inflateViewHolder(parent, false) as TwoLineImageSuggestionViewHolder).apply {
            // This overrides any width set while the view holder was created with the delegate's
            // current width.
            itemView.layoutParams.width = width
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(holder as TwoLineImageSuggestionViewHolder) {
            // The shimmer stops on recycle and detach and starts on attach.
            placeholder.stop()
        }
    }

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        with(holder as TwoLineImageSuggestionViewHolder) {
            placeholder.start()
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        with(holder as TwoLineImageSuggestionViewHolder) {
            placeholder.stop()
        }
    }
}
