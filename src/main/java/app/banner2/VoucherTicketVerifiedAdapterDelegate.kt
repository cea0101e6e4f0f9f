/*
 * Adapter delegate for the verified voucher ticket row, where delegateType chooses between the
 * normal and the expired variant.
 */
package app.banner2

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.tippingcanoe.hukd.R
import androidx.appcompat.view.ContextThemeWrapper

class VoucherTicketVerifiedAdapterDelegate(
    val delegateType: Int
) : VoucherTicketAdapterDelegate(1, 0) {

    @IdRes
    override fun getItemViewType(): Int {
        // Only 0 selects the verified view type; any other value selects the expired one.
        return when (delegateType) {
            0 -> R.id.adapter_delegate_view_type_voucher_ticket_verified
            else -> R.id.adapter_delegate_view_type_voucher_ticket_verified_expired
        }
    }

    /**
     * The inflation context follows the same split: the base theme for 0, and the expired overlay
     * for anything else.
     */
    override fun createContext(parent: ViewGroup): Context = when (delegateType) {
        0 -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        else -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
    }
}
