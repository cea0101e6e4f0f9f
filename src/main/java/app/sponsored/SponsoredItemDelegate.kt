/*
 * Adapts one of two row layouts to a RecyclerView, and the constructor chosen fixes which one. The
 * two constructors take the same parameters in different order, so argument order alone picks the
 * kind. Every callback branches on kind and casts the holder and model to that kind's types. bind
 * stores the model's dataHolder in the itemView tag, and the click listeners installed once per
 * holder read that tag when tapped, so a reused holder reports the item it currently shows.
 */
package app.sponsored

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.listbanner.IconTitleAndDescription
import app.listbanner.IconAndTitleViewHolder
import app.thread.binding.bindSponsoredThread
import emptystate.FooterTimed
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

/**
 * Serves two item kinds: kind 0 is the sponsored thread placeholder card,
 * kind 1 is the list banner with icon, title and description.
 */
internal class SponsoredItemDelegate : ItemDelegate {
    /**
     * Holds 0 or 1 and is set only by the constructors, so it never changes for an instance.
     */
    private val kind: Int
    private val imageLoader: ImageLoader

    private val onItemBound: (Any?) -> Unit
    private val onItemClick: (Any?) -> Unit

    /**
     * ImageLoader in last position selects kind 0, the placeholder card layout.
     */
    constructor(onItemBound: (Any?) -> Unit, onItemClick: (Any?) -> Unit, imageLoader: ImageLoader):super(
        R.layout.item_sponsored_thread_placeholder_card) {
        this.kind = 0
        this.onItemBound = onItemBound
        this.onItemClick = onItemClick
        this.imageLoader = imageLoader
    }

    /**
     * ImageLoader in first position selects kind 1, the icon, title and description banner layout.
     */
    constructor(imageLoader: ImageLoader, onItemBound: (Any?) -> Unit, onItemClick: (Any?) -> Unit):super(
        R.layout.item_list_banner_icon_title_and_description) {
        this.kind = 1
        this.imageLoader = imageLoader
        this.onItemBound = onItemBound
        this.onItemClick = onItemClick
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> PlaceholderViewHolder(view)
            else -> IconAndTitleViewHolder(view)
        }
    }

    /**
     * Used by the adapter to determine the unique view type of this
     * delegate.  This value has to be distinct from other delegates
     */
    override fun getItemViewType(): Int {
        return when (kind) {
            // The view type follows kind, so instances of both kinds in one adapter stay distinct.
            0 -> R.id.adapter_delegate_view_type_sponsored_thread_placeholder
            else -> R.id.adapter_delegate_view_type_list_banner_icon_title_and_description
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, model: FooterTimed) {
        when (kind) {
            0 -> {
                val placeholder = holder as PlaceholderViewHolder
                val state = model as PlaceholderAdState
                val dataHolder = state.dataHolder
                // The tag must be refreshed on each bind because the more-button listener reads it
                // at click time.
                placeholder.itemView.tag = dataHolder
                // Here onItemBound runs before the header is drawn, while the banner kind calls it
                // after filling its views.
                onItemBound(dataHolder)
                bindSponsoredThread(placeholder.binding, state.header, imageLoader)
            }
            else -> {
                val bannerHolder = holder as IconAndTitleViewHolder
                val banner = model as IconTitleAndDescription
                val payload = banner.dataHolder
                bannerHolder.itemView.tag = payload
                bindText(bannerHolder.title, banner.title)
                bindText(bannerHolder.description, banner.description)
                imageLoader.load(bannerHolder.icon, banner.iconUrl)
                // The payload reported is the same one stored in the tag, so bind and click
                // callbacks see matching objects.
                onItemBound(payload)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            // A recycled placeholder has its loading animation stopped; attaching it again starts
            // it.
            0 -> (holder as PlaceholderViewHolder).loadingView.stop()
            else -> return
        }
    }

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        when (kind) {
            // Attaching starts the animation and detaching stops it, so a visible placeholder
            // shows as loading.
            0 -> (holder as PlaceholderViewHolder).loadingView.start()
            else -> return
        }
    }

    /**
     * Listeners are set once per holder, not per bind, and stay valid across rebinding because
     * they read the tag instead of capturing a model.
     */
    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val placeholder = holder as PlaceholderViewHolder
                (placeholder.binding.moreButton as ImageButton).setOnClickListener {
                    onItemClick(placeholder.itemView.tag)
                }
            }
            else -> {
                val itemView = (holder as IconAndTitleViewHolder).itemView
                itemView.setOnClickListener {
                    onItemClick(itemView.tag)
                }
            }
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        when (kind) {
            // Stopping on detach as well as on recycle keeps placeholders that are off screen from
            // animating, and the banner kind falls back to the default handling.
            0 -> (holder as PlaceholderViewHolder).loadingView.stop()
            else -> super.onViewDetached(holder)
        }
    }
}
