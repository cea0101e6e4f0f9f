/*
 * Delegate for the referral refresh-link row. The variant picks the active (0) or expired (any
 * other) view type, and variant 1 also gets the expired theme overlay. The base receives viewType
 * 0, so layout, holder and binding are always those of the refresh-link row.
 */
package app.banner2

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import app.image.ImageLoader
import com.tippingcanoe.hukd.R

class ReferralOfferRefreshLinkDelegate(
    imageLoader: ImageLoader,
    callbacks: Function1<*, Unit>,
    val variant: Int,
) : ThreadDetailAdapterDelegate(imageLoader, callbacks, 0) {

    /**
     * Every variant except 0 reports the expired view type, not only variant 1.
     */
    override fun getItemViewType(): Int =
        when (variant) {
            0 -> R.id.adapter_delegate_view_type_referral_offer_refresh_link_active
            else -> R.id.adapter_delegate_view_type_referral_offer_refresh_link_expired
        }

    /**
     * Other variants fall to the base. With viewType 0, the base calls createThemedContext back
     * here and ends up with Theme_Pepper.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (variant) {
            1 -> createThemedContext(parent)
            else -> super.createContext(parent)
        }
    }

    override fun createThemedContext(parent: ViewGroup): ContextThemeWrapper {
        return when (variant) {
            1 -> {
                ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            }
            else -> super.createThemedContext(parent)
        }
    }
}
