/*
 * Adapts deal suggestions to a list. It picks one of two card layouts by border thickness, creates
 * a DealPreviewViewHolder for each card and binds a DealPreviewModel into it. Both bind entry
 * points cast their arguments and end in bindDeal, which lets the base bind the shared fields
 * first and then fills the deal rows. expiredMode sets both the view type and the theme.
 */
package app.adapter.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.form2.bindText
import app.gallery.bindTextWithLink
import app.threaddetail.DealPreviewModel
import app.threaddetail.ThreadHeaderDataHolder
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed

class DealSuggestionThreadDelegate(
    imageLoader: ImageLoader,
    val onItemAction: (ThreadHeaderDataHolder) -> Unit,
    onItemClick: ((ThreadHeaderDataHolder) -> Unit)?,
    thickBorder: Boolean,
    val expiredMode: Int,
) : BaseDisplayAdapter(
    if (thickBorder) R.layout.col_suggestion_deal_thread_with_thick_border else R.layout.col_suggestion_deal_thread,
    onItemAction,
    onItemClick,
    imageLoader
) {
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return DealPreviewViewHolder(view)
    }

    /**
     * Any value other than 0 counts as expired here, but createContext below only themes value 1.
     * So mode 2 gets the expired view type with the base context.
     */
    override fun getItemViewType(): Int {
        return when (expiredMode) {
            0 -> R.id.adapter_delegate_view_type_thread_deal_suggestion
            else -> R.id.adapter_delegate_view_type_thread_deal_suggestion_expired
        }
    }
    override fun createContext(parent: ViewGroup): Context {
        return when (expiredMode) {
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createContext(parent)
        }
    }

    /**
     * Casts both arguments, so a holder or model of another type throws ClassCastException.
     */
    override fun bind(holder: RecyclerView.ViewHolder, model: FooterTimed) {
        bindDeal(holder as DealPreviewViewHolder, model as DealPreviewModel)
    }

    override fun bindDisplayModel(holder: ThreadPreviewViewHolder, model: DealPreviewModel) {
        bindDeal(holder as DealPreviewViewHolder, model)
    }

    fun bindDeal(holder: DealPreviewViewHolder, model: DealPreviewModel) {
        super.bindDisplayModel(holder, model)

        holder.priceView.bindText(model.priceRowDisplayModel?.priceFieldDisplayModel?.priceFieldText, View.INVISIBLE)
        holder.shippingCostsView.bindTextWithLink(holder.itemView.context, imageLoader, model.priceRowDisplayModel?.shippingCostsFieldDisplayModel)
        holder.merchantView.bindText(model.merchantName)
        holder.dividerView.visibility = if (model.isVerticalDividerVisible) View.VISIBLE else View.GONE

        // Runs after every field is filled, once for each bind of a deal.
        onItemAction(model.dataHolder)
    }
}
