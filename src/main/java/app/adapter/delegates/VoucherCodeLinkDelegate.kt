/*
 * Voucher code-link card delegate whose mode chooses between an active and an expired variant.
 * Mode 0 reports the active view type and any other mode the expired one. Only mode 1 also wraps
 * the context in the expired theme overlay.
 */
package app.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.image.ImageLoader
import app.presentation.thread.ThreadCardDelegateBase
import com.tippingcanoe.hukd.R

class VoucherCodeLinkDelegate constructor(
    val mode: Int,
    onItemClick:  ((Any?) -> Unit)?,
    onCodeClick:  ((Any?) -> Unit)?,
    imageLoader: ImageLoader
) :
    ThreadCardDelegateBase(
        imageLoader,
        onItemClick,
        onCodeClick
    ) {

    override fun getItemViewType(): Int {
        return when(mode) {
            0 -> R.id.adapter_delegate_view_type_voucher_ticket_code_link
            else -> R.id.adapter_delegate_view_type_voucher_ticket_code_link_expired
        }
    }

    override fun createContext(parent: ViewGroup): Context {
        return when(mode) {
            // A mode other than 0 or 1 reports the expired view type but keeps the base class's
            // context.
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else ->super.createContext(parent)
        }
    }
}
