/*
 * Binds feedback thread cards in a RecyclerView list and picks a normal or expired look from
 * variant. Click listeners are attached once per view holder in onViewHolderCreated. bind runs
 * each time a holder is reused: it stores the item's data holder as the item view's tag, then
 * fills the views through bindThreadItem using the stripped model, the image loader and the date
 * formatter.
 */
package app.presentation.thread

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.view.ContextThemeWrapper
import app.home.DateFormatter
import app.image.ImageLoader
import app.thread.display.FeedbackThreadDisplayModel
import app.thread.display.ThreadDisplayModel
import emptystate.FooterTimed
import app.ui.holder.ItemViewHolder
import app.ui.support.bindThreadItem
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

internal class FeedbackThreadCardDelegate(
    val variant: Int,
    val onThreadClicked: (ThreadDisplayModel.ThreadDataHolder) -> Unit,
    val onSecondaryClicked: ((ThreadDisplayModel.ThreadDataHolder) -> Unit)?,
    val onActionClicked: ((ThreadDisplayModel.ThreadDataHolder) -> Unit)?,
    val onMoreClicked: ((ThreadDisplayModel.ThreadDataHolder) -> Unit)?,
    private val imageLoader: ImageLoader,
    private val dateFormatter: DateFormatter,
) : ItemDelegate(R.layout.item_feedback_thread_card) {

    override fun createViewHolder(view: View): ItemViewHolder = ItemViewHolder(view)

    /**
     * Variant 0 maps to the feedback view type; every other value, such as 1 or 2, maps to the
     * expired view type.
     */
    override fun getItemViewType(): Int =
        when (variant) {
            0 -> R.id.adapter_delegate_view_type_thread_feedback
            else -> R.id.adapter_delegate_view_type_thread_feedback_expired
        }

    /**
     * Only variant 1 wraps the parent context in the expired theme overlay, so views inflated from
     * it pick up those styles; other variants inflate with the default context.
     */
    override fun createContext(parent: ViewGroup): Context = when (variant) {
        1 -> ContextThemeWrapper(
            parent.context,
            R.style.ThemeOverlay_Pepper_Expired
        )
        else -> super.createContext(parent)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        // Both casts are unchecked: an item that is not a FeedbackThreadDisplayModel, or a holder
        // not made by createViewHolder, throws ClassCastException here.
        bindThreadCard(holder as ItemViewHolder, item as FeedbackThreadDisplayModel)
    }

    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        holder as ItemViewHolder
        holder.itemView.setOnClickListener(FeedbackActionListener(this, holder, FeedbackThreadCardDelegate.ACTION_THREAD_CLICK))
        // The action and more buttons get a listener here only when their callback is non-null; a
        // null callback leaves that button without one from this code.
        onActionClicked?.let {
            holder.helper.actionButton.setOnClickListener(FeedbackActionListener(this, holder, FeedbackThreadCardDelegate.ACTION_THREAD_ACTION_CLICK))
        }
        onMoreClicked?.let {
            holder.helper.snapshot.moreButton.setOnClickListener(FeedbackActionListener(this, holder, FeedbackThreadCardDelegate.ACTION_THREAD_MORE_CLICK))
        }
    }

    fun bindThreadCard(viewHolder: ItemViewHolder, displayModel: ThreadDisplayModel) {
        // The tag is rewritten on every bind because a recycled holder may have shown another
        // item. The listeners set once per holder only capture the delegate and the holder, so the
        // tag is what ties a click to the current item.
        viewHolder.itemView.tag = displayModel.dataHolder
        val model = displayModel.strippedThreadDisplayModel
        viewHolder.helper.bindThreadItem(model, imageLoader, dateFormatter)
        onThreadClicked.invoke(displayModel.dataHolder as ThreadDisplayModel.ThreadDataHolder)
    }

    companion object {
        const val ACTION_THREAD_CLICK = 0
        const val ACTION_THREAD_ACTION_CLICK = 1
        const val ACTION_THREAD_MORE_CLICK = 2
    }
}
