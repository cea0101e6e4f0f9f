package app.ui.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.compose.widgets.ComposeSupport
import app.display.ClickAction
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * The hottest list's time-frame row: the time-frame kind (0) of the R8-merged [TimeFrameSelectorDelegate],
 * whose other kinds are the voucher ticket's condition rows. Shows the selected time frame's label,
 * enabled once the list is loaded; a tap runs [onClick] (the view model's time-frame selector).
 */
class TimeFrameSelectorAdapterDelegate(private val onClick: ClickAction) : ItemDelegate(R.layout.item_time_frame_selector) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = TimeFrameViewHolder(view)

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_time_frame_selector

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        viewHolder as TimeFrameViewHolder
        val model = displayModel as TimeFrameDisplayModel
        viewHolder.timeFrame.apply {
            text = ComposeSupport.resolveTextWithContext(model.label, context)
            isEnabled = model.enabled
        }
    }

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as TimeFrameViewHolder).timeFrame.setOnClickListener { onClick() }
    }
}

/** ThreadListFragment's time-frame row factory (its timeFrameSelectorAdapterDelegateFactory, an R8-merged ThreadSupport role). */
class TimeFrameSelectorAdapterDelegateFactory {
    fun create(onClick: ClickAction): ItemDelegate = TimeFrameSelectorAdapterDelegate(onClick)
}
