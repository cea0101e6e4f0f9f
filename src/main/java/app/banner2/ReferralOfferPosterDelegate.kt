/*
 * Poster row delegate: passing 0 to VoucherTicketDelegate fixes the layout, holder and text
 * binding, while variant picks the view type id and the theme.
 */
package app.banner2

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.tippingcanoe.hukd.R
import app.image.ImageLoader

internal class ReferralOfferPosterDelegate(
    imageLoader: ImageLoader,
    private val variant: Int
) : VoucherTicketDelegate(imageLoader, 0) {
    override fun getItemViewType(): Int {
        // Only variant 0 maps to the active id; every other value maps to expired.
        val id = when (variant) {
            0 -> R.id.adapter_delegate_view_type_referral_offer_poster_active
            else -> R.id.adapter_delegate_view_type_referral_offer_poster_expired
        }
        return id
    }

    override fun createContext(parent: ViewGroup): Context {
        // Variant 1 takes the expired overlay below. Other variants reach the base, which for view
        // type 0 calls this class's createThemedContext and so gets Theme_Pepper.
        val createContext = when (variant) {
            1 -> createThemedContext(parent)
            else -> super.createContext(parent)
        }
        return createContext
    }

    public override fun createThemedContext(parent: ViewGroup): ContextThemeWrapper {
        return when (variant) {
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createThemedContext(parent)
        }
    }
}
