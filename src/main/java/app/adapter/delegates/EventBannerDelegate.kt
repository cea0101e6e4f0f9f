/*
 * Binds event banner rows. bind copies an EventDisplayModel into an EventBannerViewHolder: it sets
 * the title, a countdown to the start date, a background image and an icon through the shared
 * ImageLoader. The row's tag receives the model's dataHolder, and onViewHolderCreated installs one
 * click listener per holder, built from this delegate and the item view.
 */
package app.adapter.delegates

import android.view.View
import app.fragment.ThreadDetailActionRef
import app.form2.TextBinder
import app.home.DateFormatter
import app.presentation.thread.ThreadClickListener
import app.fragment.tabs.EventDisplayModel
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.image.ImageLoader
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommentViewHolder

class EventBannerDelegate(
    @JvmField val clickListener: ThreadDetailActionRef,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val dateFormatter: DateFormatter,
    @JvmField val isTablet: Boolean
) : ItemDelegate(R.layout.row_delegate_event) {
    override fun getViewType(): Int {
        return R.id.adapter_delegate_view_type_event_banner
    }

    override fun createViewHolder(itemView: View): CommentViewHolder {
        return EventBannerViewHolder(itemView)
    }

    override fun bind(holder: CommentViewHolder, displayModel: FooterTimed) {
        val eventHolder = holder as EventBannerViewHolder
        val eventDisplayModel = displayModel as EventDisplayModel
        // Set on every bind, so a recycled holder carries the tag of the model it currently shows.
        eventHolder.itemView.tag = eventDisplayModel.dataHolder
        TextBinder.setDisplayText(eventHolder.title, eventDisplayModel.title)
        TextBinder.setCountdown(
            eventHolder.countdown,
            dateFormatter,
            eventDisplayModel.startDate
        )
        // Tablet and phone layouts load different hero banner URLs; isTablet is fixed for each
        // delegate instance.
        val backgroundUrl = if (isTablet) {
            eventDisplayModel.heroBannerTabletUrl
        } else {
            eventDisplayModel.heroBannerSmartphoneUrl
        }
        imageLoader.load(eventHolder.background, backgroundUrl)
        imageLoader.load(eventHolder.icon, eventDisplayModel.iconListUrl)
    }

    override fun onViewHolderCreated(holder: CommentViewHolder) {
        val viewHolder = holder as EventBannerViewHolder
        val itemView = viewHolder.itemView
        // Attached when the holder is created instead of in bind, so one listener serves every
        // model this holder is later rebound to.
        itemView.setOnClickListener(
            ThreadClickListener(
                16,
                this,
                itemView
            )
        )
    }
}
