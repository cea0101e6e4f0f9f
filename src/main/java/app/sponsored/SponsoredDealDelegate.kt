/*
 * Adapter delegate for sponsored deal cards in a RecyclerView, built on the item_deal_thread_card
 * layout. The expired flag chooses the view type and, when it is 1, a themed context. bind tags
 * the item view with the sponsored and thread data holders and hands the thread model to one of
 * the two binders. onViewHolderCreated wires seven buttons to ThreadItemClickListener instances
 * whose codes select which of this delegate's callbacks run, so the tags set in bind must be
 * present before any click.
 */
package app.sponsored

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.view.ContextThemeWrapper
import app.presentation.thread.ThreadDelegate
import app.thread.display.ActiveDealDisplayModel
import app.thread.display.ExpiredDealDisplayModel
import app.thread.display.DataHolder
import app.thread.display.ThreadInfo
import emptystate.FooterTimed
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

class SponsoredDealDelegate(
    val dealBinder: ThreadDelegate,
    val voucherBinder: ThreadDelegate,
    val onSponsoredItemClick: (SponsoredDataHolder) -> Unit,
    val onSponsoredDealClick: (SponsoredDataHolder) -> Unit,
    val onThreadClick: (ThreadInfo) -> Unit,
    val onThreadAction: (ThreadInfo) -> Unit,
    val onDealClick: (DataHolder) -> Unit,
    val onDealAction: (DataHolder) -> Unit,
    val onVoucherClick: (DataHolder) -> Unit,
    val onVoucherAction: (DataHolder) -> Unit,
    val onExpiredClick: (SponsoredDataHolder) -> Unit,
    val expired: Int,
) : ItemDelegate(R.layout.item_deal_thread_card) {
    override fun createViewHolder(view: View): DealViewHolder {
        return DealViewHolder(view)
    }

    override fun getItemViewType(): Int {
        // Only 0 maps to the plain view type; any other value, such as 1 or 2, gives the expired
        // view type.
        return when (this.expired) {
            0 -> R.id.adapter_delegate_view_type_sponsored_deal
            else -> R.id.adapter_delegate_view_type_sponsored_deal_expired
        }
    }

    override fun createContext(parent: ViewGroup): Context {
        // Wrapping the parent context applies the Expired overlay theme to every view inflated for
        // this item.
        if (expired == 1) {
            return ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
        }
        return super.createContext(parent)
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as DealViewHolder
        val dm = displayModel as DiscussionItem
        // The sponsored item callback fires on every bind, before the tags are set.
        onSponsoredItemClick(dm.dataHolder)
        val rr = dm.thread
        val left = viewHolder.card
        val right = viewHolder.itemView
        // A model that is neither an active nor an expired deal gets no tags and is not bound.
        if (rr is ActiveDealDisplayModel) {
            //ActiveDeal
            right.setTag(R.id.view_tag_sponsored_data_holder, dm.dataHolder)//sponsored
            right.setTag(R.id.view_tag_thread_data_holder, dm.thread.dataHolder)//thread
            dealBinder.bindDisplayModel(left, dm.thread)
        } else if (rr is ExpiredDealDisplayModel) {
            //ExpiredDeal
            right.setTag(R.id.view_tag_sponsored_data_holder, dm.dataHolder)
            right.setTag(R.id.view_tag_thread_data_holder, dm.thread.dataHolder)
            voucherBinder.bindDisplayModel(left, dm.thread)
        }
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        val layoutView = (viewHolder as DealViewHolder).card
        // In ThreadItemClickListener, codes 0 to 6 map to thread click, thread action, sponsored
        // deal click plus deal action, voucher click, voucher action, deal click and expired
        // click.
        layoutView.itemView.setOnClickListener(ThreadItemClickListener(this, layoutView, 0))
        val interaction = layoutView.binding.actionButton as Button
        interaction.setOnClickListener(ThreadItemClickListener(this, layoutView, 1))
        //SponsoredClick
        val sponsored = ThreadItemClickListener(this, layoutView, 2)
        layoutView.discussionButton.setOnClickListener(sponsored)
        val info = ThreadItemClickListener(this, layoutView, 3)
        layoutView.negativeButton.setOnClickListener(info)
        val attributionLine = ThreadItemClickListener(this, layoutView, 4)
        layoutView.positiveButton.setOnClickListener(attributionLine)
        (layoutView.menu.button as ImageButton).setOnClickListener(ThreadItemClickListener(this, layoutView, 5))
        (layoutView.binding.snapshot.moreButton as ImageButton).setOnClickListener(ThreadItemClickListener(this, layoutView, 6))
    }
}
