/*
 * Voucher title delegate. The variant picks the normal (0) or expired (any other) view type, and
 * only variant 1 wraps its context in the expired theme overlay.
 */
package app.banner2

import android.content.Context
import android.view.ViewGroup
import com.tippingcanoe.hukd.R
import androidx.appcompat.view.ContextThemeWrapper

class VoucherTicketTitleDelegate(
    val variant: Int,
) : VoucherTicketAdapterDelegate() {

    override fun getItemViewType(): Int =
        when (variant) {
            0 -> R.id.adapter_delegate_view_type_voucher_ticket_title
            else -> R.id.adapter_delegate_view_type_voucher_ticket_title_expired
        }

    /**
     * Uses appcompat's ContextThemeWrapper. Variants other than 1 keep the base context, even
     * though they report the expired view type.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (variant) {
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createContext(parent)
        }
    }
}
