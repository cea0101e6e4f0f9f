/*
 * Header row delegate: passing 1 to VoucherTicketDelegate fixes the header layout,
 * VoucherTicketViewHolder and the price, logo and discount binding, while variant picks the view
 * type id and the theme.
 */
package app.banner2

import android.content.Context
import android.view.ViewGroup
import com.tippingcanoe.hukd.R
import app.image.ImageLoader
import androidx.appcompat.view.ContextThemeWrapper

internal class VoucherTicketHeaderDelegate(
    imageLoader: ImageLoader,
    private val variant: Int
) : VoucherTicketDelegate(imageLoader, 1) {
    override fun getItemViewType(): Int {
        val id = when (variant) {
            0 -> R.id.adapter_delegate_view_type_voucher_ticket_header
            else -> R.id.adapter_delegate_view_type_voucher_ticket_header_expired
        }
        return id
    }

    override fun createContext(parent: ViewGroup): Context {
        // Only variant 1 gets the expired overlay, through the appcompat ContextThemeWrapper;
        // other variants use the base context.
        if (variant != 1) {
            return super.createContext(parent)
        }
        return ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
    }
}
