/*
 * Base adapter delegate for thread preview cards, with two constructors that set a mode and store
 * either a ThreadPreviewType or a DateFormatter in source. In mode 0 the type picks the card
 * layout and, in createViewHolder, the deal or feedback holder; bind fills the shared image and
 * title, then the fields of whichever model subtype arrived. Mode 1 takes a layout from the
 * caller, a themed context, TextImageViewHolder click wiring and bindV2 for ScreenState models.
 * Click listeners are attached once in onViewHolderCreated and read the model from itemView.tag,
 * which each bind rewrites.
 */
package ui.threadpreview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.form2.TextBinder
import gallery.bindTextWithLink
import app.home.DateFormatter
import app.image.ImageLoader
import model.DealPreviewData
import model.DealPreviewModel
import model.FeedbackPreviewData
import model.FeedbackPreviewModel
import model.PreviewDisplayModel
import app.screen.ScreenState
import app.screen.TextImageViewHolder
import app.ui.support.SharedHelpers
import app.presentation.thread.ThreadClickListener
import app.ui.viewholder.ItemDelegate

abstract class ThreadPreviewDelegate : ItemDelegate {

    /**
     * Mode 0 constructor: the preview type fixes the card layout and is kept in source for
     * createViewHolder and subclasses.
     */
    constructor(
        type: ThreadPreviewType,
        onClick: ThreadClickListener,
        onLongClick: ThreadClickListener,
        imageLoader: ImageLoader
    ) : super(
        layoutId = when (type) {
            ThreadPreviewType.DEAL -> R.layout.item_deal_thread_preview_card
            ThreadPreviewType.DISCUSSION_FEEDBACK -> R.layout.item_discussion_feedback_thread_preview_card
        }
    ) {
        this.mode = 0
        this.source = type
        this.onClick = onClick
        this.onLongClick = onLongClick
        this.imageLoader = imageLoader
    }

    /**
     * Mode 1 constructor: source is the DateFormatter that bindV2 casts back to format the title
     * date.
     */
    constructor(
        layoutId: Int,
        imageLoader: ImageLoader,
        source: DateFormatter,
        onClick: ThreadClickListener,
        onLongClick: ThreadClickListener
    ) : super(layoutId = layoutId) {
        this.mode = 1
        this.imageLoader = imageLoader
        this.source = source
        this.onClick = onClick
        this.onLongClick = onLongClick
    }

    // 0 for the thread preview cards, 1 for the layout-based variant bound through bindV2
    val mode: Int
    val onClick: ThreadClickListener
    val onLongClick: ThreadClickListener
    val imageLoader: ImageLoader
    /**
     * Typed Any because it holds a ThreadPreviewType in mode 0 and a DateFormatter in mode 1; each
     * reader casts it to the type its mode stores.
     */
    val source: Any

    override fun createViewHolder(v: View): RecyclerView.ViewHolder = when (source as ThreadPreviewType) {
        ThreadPreviewType.DEAL -> DealPreviewViewHolder(v)
        ThreadPreviewType.DISCUSSION_FEEDBACK -> FeedbackPreviewViewHolder(v)
    }

    override fun createContext(parent: ViewGroup): Context = when (mode) {
        1 -> androidx.appcompat.view.ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        else -> super.createContext(parent)
    }

    override fun bind(vh: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        vh as ThreadPreviewViewHolder
        val previewDisplayModel = displayModel as PreviewDisplayModel
        val thread = previewDisplayModel.dataHolder
        // The tag is rewritten on every bind, so the listener attached once in onViewHolderCreated
        // sees the model of the row currently shown, not the one the holder was first bound to.
        vh.itemView.tag = thread

        SharedHelpers.bindImage(vh.threadImage, previewDisplayModel.data, imageLoader, 0)
        TextBinder.bindText(vh.titleView, previewDisplayModel.data.snapshotHelper)

        // The runtime subtype of the model, not the delegate's type, selects the extra fields, and
        // the holder cast assumes the two agree: a DealPreviewModel given to a feedback delegate
        // throws ClassCastException.
        if (previewDisplayModel is DealPreviewModel) {
            vh as DealPreviewViewHolder
            val deal = previewDisplayModel.data as DealPreviewData

            val priceDisplayModel = deal.threadPriceDisplayModel
            // Price text stays null when there is no price display model or it has no price field,
            // and that null is passed to TextBinder.
            val price = priceDisplayModel
                .takeIf { it != null && it.priceFieldDisplayModel != null }
                ?.priceFieldDisplayModel
                ?.priceFieldText
            TextBinder.bindText(vh.priceView, price, 4)

            // Shipping costs are read apart from the price field, so a price model without a price
            // field still binds its shipping costs.
            val shippingCosts = priceDisplayModel?.shippingCostsFieldDisplayModel
            vh.shippingCostsView.bindTextWithLink(vh.itemView.context, imageLoader, shippingCosts)

            val hasShippingCosts = deal.hasShippingCosts
            // The divider follows the hasShippingCosts flag, not whether shipping text was bound.
            vh.dividerView.visibility = if (hasShippingCosts) View.VISIBLE else View.GONE

            TextBinder.bindText(vh.merchantView, deal.merchantName)
        } else if (previewDisplayModel is FeedbackPreviewModel) {
            vh as FeedbackPreviewViewHolder
            val feedback = previewDisplayModel.data as FeedbackPreviewData
            TextBinder.bindText(vh.posterNameView, feedback.posterName)
            TextBinder.bindText(vh.commentCountView, feedback.commentCount)
        }

        onClick.invoke(previewDisplayModel.dataHolder)
    }

    /**
     * Final, so subclasses cannot replace the click wiring; it runs once per holder, so the
     * listeners read the tag at click time and do not capture a model.
     */
    final override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                viewHolder as ThreadPreviewViewHolder
                val itemView = viewHolder.itemView
                itemView.setOnClickListener { onLongClick.invoke(itemView.tag) }
            }

            else -> {
                viewHolder as TextImageViewHolder
                viewHolder.itemView.setOnClickListener { onClick.invoke(viewHolder.itemView.tag) }
            }
        }
    }

    open fun bindV2(holder: TextImageViewHolder, displayModel: ScreenState) {
        // Clickability follows the model's isVisible flag, and the tag gets the state that the
        // mode 1 click listener passes to onClick.
        holder.itemView.isClickable = displayModel.isVisible
        holder.itemView.tag = displayModel.state
        imageLoader.load(holder.imageView, displayModel.filter)
        TextBinder.bindDate(holder.titleView, source as DateFormatter, displayModel.header)
        onLongClick.invoke(displayModel.state)
    }
}
