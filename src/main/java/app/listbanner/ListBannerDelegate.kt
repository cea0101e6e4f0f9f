/*
 * Adapts list banner items to a RecyclerView in one of two modes fixed at construction. Mode 0
 * shows an icon-and-title banner with a countdown description, and any other mode shows a regular
 * banner with a hide button. The secondary constructors pick the mode and fill payload with either
 * the hide callback or a DateFormatter. Layout, view holder, view type, listeners and binding all
 * branch on that same mode. Click listeners are set once per holder and read the DataHolder that
 * bind stores in the itemView tag, so a recycled holder reports its current item.
 */
package app.listbanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.DateFormatter
import app.image.ImageLoader
import emptystate.FooterTimed
import app.ui.text.bindFormattedText
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

internal class ListBannerDelegate private constructor(
    // 0: icon-and-title banner, otherwise regular banner
    val mode: Int,
    val onItemClick: (dataHolder: DataHolder) -> Unit,
    val onInfoClick: (dataHolder: DataHolder) -> Unit,
    // Regular banners: hide-click callback; icon-and-title banners: description formatter
    val payload: Any,
    val imageLoader: ImageLoader,
    val showAlternate: Boolean,
) : ItemDelegate(
    when (mode) {
        0 -> R.layout.item_list_banner_icon_and_title
        else -> R.layout.item_list_banner_regular
    },
) {
    // Regular banner: mode 1, with the hide callback as payload, which ListBannerClickListener
    // invokes.
    constructor(
        onItemClick: (dataHolder: DataHolder) -> Unit,
        onInfoClick: (dataHolder: DataHolder) -> Unit,
        onHideClick: (dataHolder: DataHolder) -> Unit,
        imageLoader: ImageLoader,
        showAlternate: Boolean,
    ) : this(1, onItemClick, onInfoClick, onHideClick, imageLoader, showAlternate)

    // Icon-and-title banner: mode 0, with the formatter for the countdown description as payload.
    constructor(
        onItemClick: (dataHolder: DataHolder) -> Unit,
        onInfoClick: (dataHolder: DataHolder) -> Unit,
        imageLoader: ImageLoader,
        showAlternate: Boolean,
        dateFormatter: DateFormatter,
    ) : this(0, onItemClick, onInfoClick, dateFormatter, imageLoader, showAlternate)

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> IconAndTitleViewHolder(view)
            else -> RegularViewHolder(view)
        }
    }

    // Each mode returns its own view type id, so the adapter never hands a holder of one mode to
    // the other.
    override fun getItemViewType(): Int {
        return when (mode) {
            0 -> R.id.adapter_delegate_view_type_list_banner_icon_and_title
            else -> R.id.adapter_delegate_view_type_list_banner_regular
        }
    }

    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                val h = holder as IconAndTitleViewHolder
                val itemView = h.itemView
                // In this mode a tap anywhere on the banner goes to onInfoClick.
                itemView.setOnClickListener { onInfoClick(itemView.tag as DataHolder) }
            }
            else -> {
                val h = holder as RegularViewHolder
                h.itemView.setOnClickListener(ListBannerClickListener(this, h, 0))
                h.hideButton.setOnClickListener(ListBannerClickListener(this, h, 1))
            }
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        when (mode) {
            0 -> {
                holder as IconAndTitleViewHolder
                item as IconAndTitle
                holder.itemView.tag = item.dataHolder
                holder.title.bindText(item.title)
                // The cast relies on payload being a DateFormatter, which only the mode 0
                // constructor supplies.
                holder.description.bindFormattedText(payload as DateFormatter, item.countdownDate)
                // showAlternate picks the tablet background URL; otherwise the smartphone URL is
                // used.
                imageLoader.load(holder.image, if (showAlternate) item.backgroundImageTabletUrl else item.backgroundImageSmartphoneUrl)
                imageLoader.load(holder.icon, item.iconUrl)
                onItemClick(item.dataHolder)
            }
            else -> {
                holder as RegularViewHolder
                item as Regular
                holder.itemView.tag = item.dataHolder
                // Set on every bind because a recycled holder keeps the previous item's
                // visibility.
                holder.hideButton.visibility = if (item.canBeHidden) View.VISIBLE else View.GONE
                imageLoader.load(
                    holder.background,
                    if (showAlternate) item.backgroundImageTabletUrl else item.backgroundImageSmartphoneUrl,
                )
                // In alternate mode a missing tablet foreground URL falls back to the smartphone
                // URL; the background above has no such fallback.
                imageLoader.load(
                    holder.foreground,
                    if (showAlternate) (item.foregroundImageTabletUrl ?: item.foregroundImageSmartphoneUrl) else item.foregroundImageSmartphoneUrl,
                )
                onItemClick(item.dataHolder)
            }
        }
    }
}
