/*
 * Shared row delegate whose viewType, set by each subclass, picks everything: 1 gives the voucher
 * header layout, holder and binding, and any other value gives the poster ones. Subclasses add the
 * view type id and theming. Because the base calls createThemedContext for posters, an override of
 * it takes effect.
 */
package app.banner2

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.ui.viewholder.ItemDelegate
import com.tippingcanoe.hukd.R
import emptystate.FooterTimed
import app.image.ImageLoader
import colors.resolveColor
import androidx.recyclerview.widget.RecyclerView

internal abstract class VoucherTicketDelegate(
    private val imageLoader: ImageLoader,
    private val viewType: Int
) : ItemDelegate(
    layoutResId = if (viewType == 1) R.layout.row_voucher_ticket_header else R.layout.row_referral_offer_poster
) {

    /**
     * Must agree with the layout chosen in the constructor: 0 pairs the poster layout with
     * PosterViewHolder, and 1 pairs the header layout with VoucherTicketViewHolder.
     */
    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PosterViewHolder(view)
            else -> VoucherTicketViewHolder(view)
        }
    }

    override fun createContext(parent: ViewGroup): Context {
        return when (viewType) {
            0 -> createThemedContext(parent)
            else -> super.createContext(parent)
        }
    }

    /**
     * Casts throw ClassCastException if a delegate receives an item or holder of the other kind,
     * so each delegate must get only its own model type.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, item: FooterTimed) {
        when (viewType) {
            0 -> {
                val posterVh = viewHolder as PosterViewHolder
                val item = item as ReferralOfferPostersDisplayModel
                imageLoader.bindText(posterVh.posterTextView, item.posterText)
                return
            }
            else -> {
                val vh = viewHolder as VoucherTicketViewHolder
                val item = item as VoucherTicketHeaderDisplayModel
                bindPrice(vh, item.price, imageLoader)
                imageLoader.load(vh.merchantLogoView, item.merchantLogo)
                val discountBackgroundColor = item.discountBackgroundColor
                val discountContainerView: CardView = vh.discountContainerView
                // A null colour leaves the card's current colour in place, including one from an
                // item bound earlier to this recycled view.
                if (discountBackgroundColor != null) {
                    discountContainerView.setCardBackgroundColor(discountContainerView.context.resolveColor(discountBackgroundColor))
                }
                val discountBackground = item.discountBackground
                // Set after the colour, so when both exist the resource replaces the CardView
                // background drawable that carried that colour.
                if (discountBackground != null) {
                    discountContainerView.setBackgroundResource(discountBackground.resId)
                }
                return
            }
        }
    }

    /**
     * Default poster theme; ReferralOfferPosterDelegate overrides it to swap in the expired
     * overlay for variant 1.
     */
    open fun createThemedContext(parent: ViewGroup): ContextThemeWrapper {
        return ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
    }
}
