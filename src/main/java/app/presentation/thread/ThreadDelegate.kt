/*
 * Binds deal thread cards. variant picks the active or expired view type and theme.
 * onViewHolderCreated attaches up to seven ThreadActionListener instances once per holder, and
 * bind casts the row to DealOrVoucherDisplayModel before bindDisplayModel fills the views. The
 * dataHolder stored as the item view's plain tag during binding is what the listeners read back,
 * so a tap reports the row bound at that moment rather than the one present when the listener was
 * attached.
 */
package app.presentation.thread

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import emptystate.FooterTimed
import app.form2.bindNullableText
import app.gallery.bindTextWithLink
import app.gallery.setButtonContent
import app.gallery.setImageButtonState
import app.home.DateFormatter
import app.image.ImageLoader
import app.ui.support.bindImage
import app.thread.display.DataHolder
import app.thread.display.DealOrVoucherDisplayModel
import app.thread.display.ThreadInfo
import app.ui.holder.ThreadViewHolder
import app.ui.support.bindThreadItem
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

/** Delegate that shows deal thread cards. */
class ThreadDelegate(
    val onThreadClick: (ThreadInfo) -> Unit,
    val onSponsorClick: ((ThreadInfo) -> Unit)?,
    val onDealClick: ((ThreadInfo) -> Unit)?,
    val onVoucherClick: ((DataHolder) -> Unit)?,
    val onDiscussionClick: ((DataHolder) -> Unit)?,
    val onHighlightClick: ((DataHolder) -> Unit)?,
    val onReplyClick: ((DataHolder) -> Unit)?,
    val onShareClick: ((ThreadInfo) -> Unit)?,
    val imageLoader: ImageLoader,
    val textFormatter: DateFormatter,
    val variant: Int
) : ItemDelegate(R.layout.item_deal_thread_card) {

    override fun createViewHolder(view: View): ThreadViewHolder {
        return ThreadViewHolder(view)
    }

    /**
     * 0 is the active deal type; any other value is the expired type.
     */
    override fun getItemViewType(): Int {
        return when (variant) {
            0 -> R.id.adapter_delegate_view_type_thread_deal
            else -> R.id.adapter_delegate_view_type_thread_deal_expired
        }
    }

    /**
     * Only variant 1 applies the expired theme overlay, so other non-zero values get the expired
     * view type with the default theme.
     */
    override fun createContext(group: ViewGroup): Context = when (variant) {
        1 -> ContextThemeWrapper(group.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(group)
    }

    /**
     * The casts throw ClassCastException if another holder or item type reaches this delegate.
     */
    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        holder as ThreadViewHolder
        item as DealOrVoucherDisplayModel
        bindDisplayModel(holder, item)
    }

    /**
     * Only the card click depends on onSponsorClick; each other listener is attached when its
     * own callback is non-null.
     */
    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        holder as ThreadViewHolder
        // Each listener is only attached when its own callback is set.
        // A tap on the whole card reports through onSponsorClick, not onThreadClick.
        // onThreadClick is called from bindDisplayModel.
        if (onSponsorClick != null) holder.itemView.setOnClickListener(ThreadActionListener(this, holder, 0))
        onDealClick?.also {
            (holder.binding.actionButton as Button).setOnClickListener(ThreadActionListener(this, holder, 1))
        }
        onDiscussionClick?.also {
            holder.discussionButton.setOnClickListener(ThreadActionListener(this, holder, 2))
        }
        onShareClick?.also {
            (holder.binding.snapshot.shareButton as Button).setOnClickListener(ThreadActionListener(this, holder, 3))
        }
        onHighlightClick?.also {
            holder.negativeButton.setOnClickListener(ThreadActionListener(this, holder, 4))
        }
        onReplyClick?.also {
            holder.positiveButton.setOnClickListener(ThreadActionListener(this, holder, 5))
        }
        // Inside apply, this is the callback, so this@ThreadDelegate names the delegate the
        // listener has to call.
        onVoucherClick?.apply {
            (holder.menu.button as ImageButton).setOnClickListener(ThreadActionListener(this@ThreadDelegate, holder, 6))
        }
    }

    /**
     * Rebinds every view on each bind, so a recycled holder's views are overwritten from the new
     * model; it ends by reporting the dataHolder through onThreadClick.
     */
    fun bindDisplayModel(viewHolder: ThreadViewHolder, displayModel: DealOrVoucherDisplayModel) {
        val threadInfo = displayModel.dataHolder
        // The listeners cast this tag to ThreadInfo or DataHolder depending on the button, so
        // dataHolder has to satisfy the cast of every wired button.
        viewHolder.itemView.tag = threadInfo

        viewHolder.binding.bindThreadItem(displayModel.strippedThreadDisplayModel, imageLoader, textFormatter)
        val default = displayModel.baseDisplayModel
        viewHolder.imageView.bindImage(default, imageLoader, 0)
        viewHolder.temperatureView
            .bindNullableText(default.temperatureBox?.temperature?.text) {
                // The temperature view is marked activated exactly when a temperatureBox exists.
                viewHolder.temperatureView.isActivated = default.temperatureBox != null
            }
        // Null when there is no temperatureBox or it has no vote model; both vote buttons then get
        // a null state and are set to GONE, otherwise both are VISIBLE.
        val voteButtonsDisplayModel = default.temperatureBox?.voteButtonsDisplayModel
        viewHolder.negativeButton
            .setImageButtonState(voteButtonsDisplayModel?.negativeButton)
        viewHolder.positiveButton
            .setImageButtonState(voteButtonsDisplayModel?.positiveButton)
        viewHolder.negativeButton.visibility = if (voteButtonsDisplayModel == null) View.GONE else View.VISIBLE
        viewHolder.positiveButton.visibility = if (voteButtonsDisplayModel == null) View.GONE else View.VISIBLE
        // load is called even with a null icon, and the icon view is hidden afterwards when the
        // temperatureBox has no icon.
        val showIcon = default.temperatureBox?.icon != null
        imageLoader.load(viewHolder.iconView, default.temperatureBox?.icon)
        viewHolder.iconView.visibility = if (showIcon) View.VISIBLE else View.GONE

        // The model's image goes to the avatar view, and merchantName goes to the date view.
        imageLoader.load(viewHolder.userAvatarView, default.image)
        viewHolder.dateView
            .bindNullableText(default.merchantName)
        // priceRow and its parts may each be null; ?. carries the null through, so each view is
        // bound with null instead of throwing.
        val priceRow = default.priceRowDisplayModel
        val priceField = priceRow?.priceFieldDisplayModel
        viewHolder.priceView
            .bindNullableText(priceField?.priceFieldText, 4)
        imageLoader.setTextIcons(viewHolder.priceView, priceField?.priceFieldIcon)
        val discountDisplayModel = priceRow?.discountFieldsDisplayModel
        viewHolder.discountView
            .bindNullableText(discountDisplayModel?.nextBestPriceFieldText)
        viewHolder.discountView2
            .bindNullableText(discountDisplayModel?.discountFieldText)
        val context = viewHolder.itemView.context
        viewHolder.shippingView
            .bindTextWithLink(context, imageLoader, priceRow?.shippingCostsFieldDisplayModel)
        // The same baseDisplayModel already held as default.
        val base = displayModel.baseDisplayModel
        (viewHolder.menu.button as ImageButton)
            .setImageButtonState(base.bookmarkButtonDisplayModel)
        viewHolder.discussionButton
            .setButtonContent(base.getDealButtonDisplayModel)
        // onThreadClick runs on every bind with the bound dataHolder, not on a tap.
        onThreadClick(displayModel.dataHolder)
    }
}
