/*
 * Binds the header row of a deal thread in a RecyclerView. onViewHolderCreated runs once per
 * holder and attaches a ThreadHeaderMenuClickListener to each tappable view, and bind then fills
 * that same recycled holder for every item. The listeners keep no item of their own. On a tap they
 * read holder.itemView.tag and pass it to the matching constructor callback, so callbacks get
 * whatever tag the row carries at that moment. expiredVariant chooses the view type and can also
 * theme the inflation context, and bind sets every visibility on both branches so no state from a
 * previously bound item stays on screen.
 */
package app.threaddetail

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.gallery.bindTextWithLink
import app.gallery.setImageButtonState
import app.home.DateFormatter
import app.image.ImageLoader
import app.presentation.thread.ThreadCardDelegateBase
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * Two callbacks go to the base class as onItemClick and onCodeClick. Six are called from
 * ThreadHeaderMenuClickListener with the row tag. onPriceClicked is the exception: it is called
 * from bind with the display model itself.
 */
internal class DealThreadAdapterDelegate(
    imageLoader: ImageLoader,
    private val dateFormatter: DateFormatter,
    onModeratorButtonClicked: (Any?) -> Unit,
    onThreadDetailBottomSheetClicked: (Any?) -> Unit,
    private val onVoteButtonClicked: (Any?) -> Unit,
    private val onDownvoteButtonClicked: (Any?) -> Unit,
    private val onSaveForLaterClicked: (Any?) -> Unit,
    private val onVoucherCodeClicked: (Any?) -> Unit,
    private val onMerchantClicked: (Any?) -> Unit,
    private val onShippingCostsClicked: (Any?) -> Unit,
    private val onPriceClicked: (Any?) -> Unit,
    // 0 for a regular deal, 1 for an expired deal
    private val expiredVariant: Int
) : ThreadCardDelegateBase(
    R.layout.row_header_deal_thread,
    imageLoader = imageLoader,
    dateFormatter = dateFormatter,
    onItemClick = onModeratorButtonClicked,
    onCodeClick = onThreadDetailBottomSheetClicked
) {
    override fun createViewHolder(view: View): DealThreadViewHolder = DealThreadViewHolder(view)

    /**
     * Only 0 maps to the regular view type, and every other value, not just 1, maps to the expired
     * type.
     */
    override fun getItemViewType(): Int {
        return when (expiredVariant) {
            0 -> R.id.adapter_delegate_view_type_thread_deal
            else -> R.id.adapter_delegate_view_type_thread_deal_expired
        }
    }

    /**
     * Only exactly 1 wraps the parent context in the expired theme overlay, and any other value
     * uses the base class context unchanged.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (expiredVariant) {
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createContext(parent)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        // Both casts throw ClassCastException if this delegate is handed another holder or item
        // type.
        holder as DealThreadViewHolder
        val dealThreadDisplayModel = item as DealThreadHeaderDisplayModel
        // The shared thread fields are bound first, and the deal-specific fields below are layered
        // on top.
        bindDisplayModel(holder, dealThreadDisplayModel)

        // When this value is null, temperature, vote buttons and temperature icon are hidden so
        // they do not show the previous item bound to this holder.
        dealThreadDisplayModel.getUserName()?.let { threadTemperatureBoxDisplayModel ->
            threadTemperatureBoxDisplayModel.temperature.let {
                // Visibility is set back to true here because the null branch below may have
                // hidden it on an earlier bind.
                holder.temperature.isVisible = true
                holder.temperature.bindText(it.text)
                holder.temperature.setTextColor(it.color)
            }
            threadTemperatureBoxDisplayModel.voteButtonsDisplayModel.let { voteButtonsDisplayModel ->
                if (voteButtonsDisplayModel != null) {
                    holder.voteDownButton.setImageButtonState(voteButtonsDisplayModel.negativeButton)
                    holder.voteUpButton.setImageButtonState(voteButtonsDisplayModel.positiveButton)
                }
                holder.voteDownButton.isVisible = voteButtonsDisplayModel != null
                holder.voteUpButton.isVisible = voteButtonsDisplayModel != null
            }

            holder.temperatureIcon.apply {
                threadTemperatureBoxDisplayModel.icon?.let { icon ->
                    imageLoader.load(this, icon)
                    isVisible = true
                } ?: run {
                    isVisible = false
                }
            }
        } ?: run {
            holder.temperature.isVisible = false
            holder.voteDownButton.isVisible = false
            holder.voteUpButton.isVisible = false
            holder.temperatureIcon.isVisible = false
        }

        holder.dateSubmitted.apply {
            bindDate(dateFormatter, dealThreadDisplayModel.getUserAvatarUrl())
            setTextColor(dealThreadDisplayModel.getThreadDateColor())
        }

        // A missing price keeps its space (INVISIBLE) only when shouldPriceBeInvisible is true. A
        // null getUserTypeBackground() gives null == true, which is false, so the result is GONE.
        val emptyPriceVisibility =
            if (dealThreadDisplayModel.getUserTypeBackground()?.shouldPriceBeInvisible == true) View.INVISIBLE else View.GONE
        holder.price.bindClickableText(
            text = dealThreadDisplayModel.getUserTypeBackground()?.priceFieldDisplayModel?.priceFieldText,
            visibility = emptyPriceVisibility,
            onClickedListener = { onPriceClicked(dealThreadDisplayModel) }
        )
        holder.nextBestPrice.bindText(
            text = dealThreadDisplayModel.getUserTypeBackground()?.discountFieldsDisplayModel?.nextBestPriceFieldText
        )
        holder.priceDiscount.apply {
            // If the discount text fails to load, shimmerItemSpacing is given the model and this
            // view.
            bindText(
                text = dealThreadDisplayModel.getUserTypeBackground()?.discountFieldsDisplayModel?.discountFieldText,
                onTextLoadFailed = { shimmerItemSpacing(dealThreadDisplayModel, this) }
            )
        }
        holder.shippingCosts.bindTextWithLink(
            holder.itemView.context,
            imageLoader,
            dealThreadDisplayModel.getUserTypeBackground()?.shippingCostsFieldDisplayModel
        )
        bindIconToViewWithDefaults(holder.merchant, imageLoader, dealThreadDisplayModel.getSubscribeText())

        // Only some thread types show the voucher code group
        val threadTypeOrdinal = dealThreadDisplayModel.getThread().type.ordinal
        // This compares enum ordinals, so it depends on the declaration order of the thread type
        // enum. Other types skip the voucher binding entirely.
        if (threadTypeOrdinal == 0 || threadTypeOrdinal == 1 || threadTypeOrdinal == 4) {
            bindVoucherCodeGroup(
                context = holder.itemView.context,
                imageLoader = imageLoader,
                voucherCodeView = holder.voucherCodeView,
                sourceDetailsTextView = holder.code,
                voucherGetDealButton = holder.getDealButton,
                displayModel = dealThreadDisplayModel.getThreadTypeIcon(),
                highlightedText = dealThreadDisplayModel.isHighlighted(),
                shouldHighlightSourceDetails = false
            )
        }

        holder.saveForLaterButton.apply {
            setImageButtonState(dealThreadDisplayModel.getShareIcon())
        }
        holder.saveForLaterText.apply {
            bindIconToViewWithDefaults(this, imageLoader, dealThreadDisplayModel.getThreadDateText())
            // The text is hidden while the save-for-later icon state reports loading.
            isVisible = !dealThreadDisplayModel.getShareIcon().isLoading
        }

        bindIconToViewWithDefaults(
            textView = holder.title,
            imageLoader = imageLoader,
            threadStatus = dealThreadDisplayModel.getThreadStatusText()
        )
    }

    /**
     * Listeners and fixed styling are set once here, not in bind, because holders are reused
     * across items.
     */
    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        holder as DealThreadViewHolder
        setupViewHolder(holder)

        holder.apply {
            headerDivider.isVisible = false
            // Assigning replaces any existing paint flags with strike-through plus anti-aliasing.
            nextBestPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            saveForLaterButton.apply {
                // Always shown here, and bind updates only its state.
                isVisible = true
                setOnClickListener(ThreadHeaderMenuClickListener(holder, ThreadHeaderMenuOption.SaveForLater))
            }
            saveForLaterText.isVisible = true

            voteUpButton.setOnClickListener(ThreadHeaderMenuClickListener(holder, ThreadHeaderMenuOption.Upvote))
            voteDownButton.setOnClickListener(ThreadHeaderMenuClickListener(holder, ThreadHeaderMenuOption.Downvote))
            // One listener instance serves both the get-deal button and the code text, so both
            // report VoucherCodeGroup.
            ThreadHeaderMenuClickListener(holder, ThreadHeaderMenuOption.VoucherCodeGroup).also {
                getDealButton.setOnClickListener(it)
                code.setOnClickListener(it)
            }
            merchant.setOnClickListener(ThreadHeaderMenuClickListener(holder, ThreadHeaderMenuOption.Merchant))
            shippingCosts.setOnClickListener(ThreadHeaderMenuClickListener(holder, ThreadHeaderMenuOption.ShippingCosts))

            // Rounded background for the price discount badge
            priceDiscount.apply {
                // The 24 is converted to pixels for the current display, so the radius is in px.
                val radius = toPx(context, 24)
                val shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, radius)
                    .build()
                ViewCompat.setBackground(this, MaterialShapeDrawable(shapeAppearanceModel))
            }
        }
    }

    /**
     * Inner, so it can reach the outer class's callback properties.
     */
    private inner class ThreadHeaderMenuClickListener(
        private val holder: DealThreadViewHolder,
        private val option: ThreadHeaderMenuOption
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // The tag is read at tap time, not at creation, so a recycled holder reports the item
            // currently bound. It may be null, which is why the callbacks take Any?.
            val data = holder.itemView.tag
            when (option) {
                ThreadHeaderMenuOption.Upvote -> { onVoteButtonClicked(data) }
                ThreadHeaderMenuOption.Downvote -> { onDownvoteButtonClicked(data) }
                ThreadHeaderMenuOption.SaveForLater -> { onSaveForLaterClicked(data) }
                ThreadHeaderMenuOption.Merchant -> { onMerchantClicked(data) }
                ThreadHeaderMenuOption.ShippingCosts -> { onShippingCostsClicked(data) }
                ThreadHeaderMenuOption.VoucherCodeGroup -> onVoucherCodeClicked(data)
            }
        }
    }

    private enum class ThreadHeaderMenuOption {
        Upvote,
        Downvote,
        SaveForLater,
        Merchant,
        ShippingCosts,
        VoucherCodeGroup
    }
}
