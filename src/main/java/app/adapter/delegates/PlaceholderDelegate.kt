/*
 * Supplies loading-placeholder rows whose holder type depends on kind: ROW_REACTION_BASE (0)
 * produces a CommentPlaceholderViewHolder, and any other kind a PlaceholderViewHolder. Both
 * branches report the viewTypeId they were built with and use a Theme_Pepper context wrapper. The
 * delegate drives each holder's shimmer from RecyclerView lifecycle callbacks: it starts the
 * shimmer on attach and stops it on detach or recycle, so rows that leave the screen stop
 * animating.
 */
package app.adapter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.threaddetail.ReactionBase
import app.threaddetail.ThreadDetailEvent2
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Delegate for loading placeholders.
 */
class PlaceholderDelegate(
    @JvmField val viewTypeId: Int,
    @LayoutRes layoutResId: Int,
    @JvmField val kind: Int
) : ItemDelegate(layoutResId) {

    override fun getItemViewType(): Int {
        return when (kind) {
            ROW_REACTION_BASE -> viewTypeId
            else -> viewTypeId
        }
    }

    /**
     * Any view inflated with this wrapper resolves theme attributes, such as the placeholder
     * colours that PlaceholderViewHolder reads, against Theme_Pepper.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (kind) {
            ROW_REACTION_BASE -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
            else -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        }
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return when (kind) {
            ROW_REACTION_BASE -> CommentPlaceholderViewHolder(itemView)
            else -> {
                // Example: kind 1 with viewTypeId thread_deal_header_placeholder yields a
                // DEAL_INFO holder, while kind 1 with any other id yields a USER_INFO holder.
                if (viewTypeId == R.id.adapter_delegate_view_type_thread_deal_header_placeholder)
                    PlaceholderViewHolder(PlaceholderViewHolder.DEAL_INFO, itemView) else
                    PlaceholderViewHolder(PlaceholderViewHolder.USER_INFO, itemView)
            }
        }
    }

    // Placeholders show no data; only the holder and model types are checked.
    override fun bind(holder: ViewHolder, displayModel: FooterTimed) {
        when (kind) {
            ROW_REACTION_BASE -> {
                holder as CommentPlaceholderViewHolder
                displayModel as ReactionBase
            }
            else -> {
                holder as PlaceholderViewHolder
                displayModel as ThreadDetailEvent2
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        when (kind) {
            // kind is a val, so the cast here names the same holder class that createViewHolder
            // built for this delegate instance.
            ROW_REACTION_BASE -> (holder as CommentPlaceholderViewHolder).placeholderShimmer.stop()
            else -> (holder as PlaceholderViewHolder).shimmer.stop()
        }
    }

    override fun onViewAttached(holder: ViewHolder) {
        when (kind) {
            ROW_REACTION_BASE -> (holder as CommentPlaceholderViewHolder).placeholderShimmer.start()
            else -> (holder as PlaceholderViewHolder).shimmer.start()
        }
    }

    /**
     * Detaching stops the shimmer, as the other placeholder rows do (ViewTypeDelegate).
     */
    override fun onViewDetached(holder: ViewHolder) {
        return when (kind) {
            ROW_REACTION_BASE -> (holder as CommentPlaceholderViewHolder).placeholderShimmer.stop()
            else -> (holder as PlaceholderViewHolder).shimmer.stop()
        }
    }

    companion object {
        private const val ROW_REACTION_BASE = 0
    }
}
