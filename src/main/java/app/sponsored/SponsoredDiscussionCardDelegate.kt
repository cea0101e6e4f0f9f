/*
 * Binds sponsored DiscussionState items into the discussion thread card layout and wires up its
 * click targets. bind reports the item as shown and stores the sponsored and thread data holders
 * as item-view tags. It then passes the thread model to activeBinder or expiredBinder, chosen by
 * the model's runtime type. onViewHolderCreated attaches one DiscussionClickListener per clickable
 * view, each with its own code. variant selects the adapter view type and the expired theme
 * overlay.
 */
package app.sponsored

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.presentation.thread.BaseDiscussionDelegate
import app.thread.display.ActiveVoucherDisplayModel
import app.thread.display.ExpiredDiscussion
import app.thread.display.ThreadInfo
import app.ui.viewholder.ItemDelegate
import emptystate.FooterTimed
import com.tippingcanoe.hukd.R
import androidx.appcompat.view.ContextThemeWrapper

class SponsoredDiscussionCardDelegate(
        val activeBinder: BaseDiscussionDelegate,
        val expiredBinder: BaseDiscussionDelegate,
        val onShown: (SponsoredDataHolder) -> Unit,
        val onInformationClick: (SponsoredDataHolder) -> Unit,
        val onThreadClick: (ThreadInfo) -> Unit,
        val onDetailsClick: (ThreadInfo) -> Unit,
        val onHideClick: (ThreadInfo) -> Unit,
        val onExpandClick: (SponsoredDataHolder) -> Unit,
        private val variant: Int,
) : ItemDelegate(
        R.layout.item_discussion_thread_card
) {
    override fun createViewHolder(view: View): SponsoredDiscussionViewHolder = SponsoredDiscussionViewHolder(view)

    /**
     * variant 0 is the active view type; every other value maps to expired.
     */
    override fun getItemViewType(): Int = when (variant) {
        0 -> R.id.adapter_delegate_view_type_sponsored_discussion
        else -> R.id.adapter_delegate_view_type_sponsored_discussion_expired
    }

    /**
     * Only 1 wraps the parent context in the expired overlay; for example, variant 2 gives the
     * expired view type but the unthemed context.
     */
    override fun createContext(parent: ViewGroup): Context = when (variant) {
        1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(parent)
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as SponsoredDiscussionViewHolder
        // The cast throws for any display model that is not a DiscussionState, so only such items
        // may be routed to this delegate.
        val item = displayModel as DiscussionState
        // onShown fires before any binding, even when the thread model matches neither branch
        // below.
        onShown(item.dataHolder)
        val helper = viewHolder.helper
        val view = viewHolder.itemView
        // Any other thread type is left unbound, so the holder keeps the tags and views from its
        // previous item.
        when (val thread = item.thread) {
            is ActiveVoucherDisplayModel -> {
                // Tags use the same ids that FeedbackClickListener reads, and they overwrite the
                // values left by a recycled holder's earlier item.
                view.setTag(R.id.view_tag_sponsored_data_holder, item.dataHolder)
                view.setTag(R.id.view_tag_thread_data_holder, thread.dataHolder)
                activeBinder.bindDisplayModel(helper, thread)
            }
            is ExpiredDiscussion -> {
                view.setTag(R.id.view_tag_sponsored_data_holder, item.dataHolder)
                view.setTag(R.id.view_tag_thread_data_holder, thread.dataHolder)
                expiredBinder.bindDisplayModel(helper, thread)
            }
            else -> Unit
        }
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        val helper = (viewHolder as SponsoredDiscussionViewHolder).helper
        // Listeners are attached once per holder, and the code tells which target was hit: 0 for
        // the card body, 1 for the action button, 2 for the menu button and 3 for the snapshot's
        // more button.
        helper.itemView.setOnClickListener(DiscussionClickListener(this, helper, 0))
        helper.binding.actionButton.setOnClickListener(DiscussionClickListener(this, helper, 1))
        helper.menu.button.setOnClickListener(DiscussionClickListener(this, helper, 2))
        helper.binding.snapshot.moreButton.setOnClickListener(DiscussionClickListener(this, helper, 3))
    }
}
