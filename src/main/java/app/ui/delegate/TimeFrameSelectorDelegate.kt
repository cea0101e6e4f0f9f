/*
 * Adapts one row delegate to three row types: a time-frame selector, a voucher's full condition
 * and a voucher's more-info link. The constructor used fixes viewType, which picks the layout.
 * Every override switches on viewType to choose the view holder class, the adapter view type id,
 * how a model is bound and which click listeners are set. The same callback runs from the click
 * listeners of rows 0 and 2, reaches the condition composable through this delegate in row 1, and
 * is also invoked by ClickDispatcher kinds 0 and 5.
 */
package app.ui.delegate

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.widgets.ComposeSupport
import app.form2.TextBinder
import app.display.ClickAction
import emptystate.FooterTimed
import app.ui.viewholder.ItemDelegate
import app.banner2.VoucherFullConditionViewHolder
import app.banner2.voucherFullConditionComposable
import app.banner2.VoucherTicketFullConditionDisplayModel
import app.banner2.VoucherTicketMoreInfoDisplayModel
import app.banner2.VoucherUserConditionMoreInfoViewHolder
import app.voucherticket.VoucherTicketAction
import com.tippingcanoe.hukd.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * Private, so viewType and layout can only be paired through the constructors below.
 */
class TimeFrameSelectorDelegate private constructor(
    val viewType: Int,
    layoutResId: Int,
    val callback: () -> Unit
) : ItemDelegate(layoutResId) {

    constructor(callback: ClickAction) : this(
        viewType = 0,
        layoutResId = R.layout.item_time_frame_selector,
        callback = callback
    )

    constructor(callback: VoucherTicketAction) : this(
        viewType = 1,
        layoutResId = R.layout.row_voucher_ticket_full_condition,
        callback = callback
    )

    // The byte only tells this constructor apart from the full-condition one.
    constructor(callback: VoucherTicketAction, byte: Byte) : this(
        viewType = 2,
        layoutResId = R.layout.row_voucher_ticket_more_info,
        callback = callback
    )

    /**
     * Any viewType other than 0 and 1 gets the more-info holder.
     */
    override fun createViewHolder(view: View): ViewHolder {
        return when (viewType) {
            0 -> TimeFrameViewHolder(view)
            1 -> VoucherFullConditionViewHolder(view)
            else -> VoucherUserConditionMoreInfoViewHolder(view)
        }
    }

    override fun getItemViewType(): Int {
        return when (viewType) {
            0 -> R.id.adapter_delegate_view_type_time_frame_selector
            1 -> R.id.adapter_delegate_view_type_voucher_ticket_full_condition
            else -> R.id.adapter_delegate_view_type_voucher_ticket_more_info
        }
    }

    /**
     * The model must be the display model of this row type; any other class fails the cast.
     */
    override fun bind(holder: ViewHolder, model: FooterTimed) {
        when (viewType) {
            0 -> {
                holder as TimeFrameViewHolder
                val displayModel = model as TimeFrameDisplayModel
                holder.timeFrame.apply {
                    text = ComposeSupport.resolveTextWithContext(displayModel.label, context)
                    isEnabled = displayModel.enabled
                }
            }

            1 -> {
                holder as VoucherFullConditionViewHolder
                val displayModel = model as VoucherTicketFullConditionDisplayModel
                TextBinder.bindText(holder.descriptionView, displayModel.condition)
                val seeMoreButton = holder.seeMoreButton
                // The see-more composable is shown only for expandable conditions. Its composition
                // is disposed when the view tree's lifecycle is destroyed, not when the recycled
                // row detaches.
                if (displayModel.isConditionExpandable) {
                    seeMoreButton.apply {
                        visibility = View.VISIBLE
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent(voucherFullConditionComposable(displayModel, displayModel.dataHolder, this@TimeFrameSelectorDelegate))
                    }
                } else {
                    seeMoreButton.visibility = View.GONE
                }
            }

            else -> {
                holder as VoucherUserConditionMoreInfoViewHolder
                model as VoucherTicketMoreInfoDisplayModel
            }
        }
    }

    /**
     * Listeners are set once per holder rather than on each bind, and they run this delegate's
     * callback. Row 1 keeps the base behaviour.
     */
    override fun onViewHolderCreated(holder: ViewHolder) {
        when (viewType) {
            0 -> {
                holder as TimeFrameViewHolder
                val timeFrame = holder.timeFrame
                timeFrame.setOnClickListener { callback() }
            }

            2 -> {
                holder as VoucherUserConditionMoreInfoViewHolder
                val moreInfoView = holder.moreInfoView
                moreInfoView.setOnClickListener { callback() }
            }

            else -> super.onViewHolderCreated(holder)
        }
    }
}
