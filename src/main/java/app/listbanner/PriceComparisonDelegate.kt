/*
 * Binds price comparison banners whose items hold a title and a horizontal row of products. Each
 * holder gets its own child adapter when it is created, built by adapterFactory with the product
 * delegate for PriceComparisonProductDisplayModel. bind then fills the title and submits the
 * item's products to that adapter. The information button reads the DataHolder that bind stores in
 * the itemView tag, so recycled holders report their current item.
 */
package app.listbanner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.MapDelegateProvider
import app.image.ImageLoader
import app.list.DelegateAdapter
import emptystate.FooterTimed
import pricecomparison.ui.OneLine
import pricecomparison.ui.PriceComparisonDelegate as PriceComparisonProductDelegate
import pricecomparison.ui.PriceComparisonProductDisplayModel
import pricecomparison.ui.TwoLinesImage
import app.sync3.WrappedConnectionAdapterFactory
import app.form2.bindText
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R

internal class PriceComparisonDelegate(
    val adapterFactory: WrappedConnectionAdapterFactory,
    val dataSource: PriceComparisonProductDelegate,
    val onItemClick: (dataHolder: DataHolder) -> Unit,
    val onLinkClick: (dataHolder: DataHolder) -> Unit,
    val imageLoader: ImageLoader,
) : ItemDelegate(
    R.layout.item_list_banner_price_comparison,
) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return PriceComparisonViewHolder(view)
    }

    override fun getItemViewType(): Int {
        return R.id.adapter_delegate_view_type_list_banner_price_comparison
    }

    override fun onViewHolderCreated(holder: RecyclerView.ViewHolder) {
        holder as PriceComparisonViewHolder

        // Created once per holder rather than on every bind, so rebinding only replaces the
        // product list.
        val childAdapter = adapterFactory.create(
            MapDelegateProvider(
                mapOf(
                    PriceComparisonProductDisplayModel::class to dataSource,
                ),
            ),
        )
        holder.recyclerView.setAdapter(childAdapter)
        holder.informationButton.setOnClickListener {
            onLinkClick(holder.itemView.tag as DataHolder)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: FooterTimed) {
        holder as PriceComparisonViewHolder
        item as PriceComparison

        holder.itemView.tag = item.dataHolder

        // Both branches set titleLine2's visibility because a recycled holder may still show the
        // other title layout.
        when (val value = item.title) {
            is OneLine -> {
                holder.titleLine1.bindText(value.line1)
                // A one-line title may wrap onto two lines of the first text view, and the second
                // line is hidden.
                holder.titleLine1.maxLines = 2
                holder.titleLine2.visibility = View.GONE
            }
            is TwoLinesImage -> {
                holder.titleLine1.bindText(value.line1)
                // A two-line title keeps line1 to a single line and puts the image as an end icon
                // on line2.
                holder.titleLine1.setLines(1)
                holder.titleLine2.visibility = View.VISIBLE
                holder.titleLine2.bindText(value.line2)
                imageLoader.setTextIcons(holder.titleLine2, endIcon = value.image)
            }
        }

        (holder.recyclerView.adapter as? DelegateAdapter)?.submitList(item.products as List<FooterTimed>)
        onItemClick(item.dataHolder)
    }
}
