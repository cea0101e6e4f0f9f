package app.feed2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.form2.bindText
import app.image.ImageLoader
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

/**
 * A header banner tag in HeaderBannerFragment's row: its icon (hidden without one) and its text; a
 * tap hands the tag's data holder (destination, click event) to [onClick]. The holder's itemView
 * carries the bound tag's data holder, so a recycled row reports the tag it shows now.
 */
class HeaderBannerTagDelegate(
    private val imageLoader: ImageLoader,
    private val onClick: (HeaderBannerTagDisplayModel.DataHolder) -> Unit,
) : ItemDelegate(R.layout.item_header_banner_tag) {

    override fun getItemViewType(): Int = R.id.adapter_delegate_view_type_header_banner_tag

    override fun createViewHolder(view: View): RecyclerView.ViewHolder = TagViewHolder(view)

    override fun onViewHolderCreated(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            onClick(viewHolder.itemView.tag as HeaderBannerTagDisplayModel.DataHolder)
        }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, displayModel: FooterTimed) {
        val holder = viewHolder as TagViewHolder
        val model = displayModel as HeaderBannerTagDisplayModel
        holder.itemView.tag = model.dataHolder
        val tagIcon = model.tagIcon
        holder.tagIcon.visibility = if (tagIcon != null) View.VISIBLE else View.GONE
        if (tagIcon != null) imageLoader.load(holder.tagIcon, tagIcon)
        holder.tagText.bindText(model.tagText)
    }
}

/** Builds HeaderBannerFragment's tag delegate (the fragment's headerBannerTagAdapterDelegateFactory). */
class HeaderBannerTagAdapterDelegateFactory {

    fun create(imageLoader: ImageLoader, onClick: (HeaderBannerTagDisplayModel.DataHolder) -> Unit): HeaderBannerTagDelegate =
        HeaderBannerTagDelegate(imageLoader, onClick)
}
