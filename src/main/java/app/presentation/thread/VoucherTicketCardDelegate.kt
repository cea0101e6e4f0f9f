/*
 * Shows voucher ticket thread cards, normal or expired, on top of ThreadCardDelegateBase, which
 * receives the click callbacks and the image loader.
 */
package app.presentation.thread

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.image.ImageLoader
import app.thread.display.ThreadInfo
import com.tippingcanoe.hukd.R

/**
 * The callbacks are cast to (Any?) -> Unit. Generics are erased, so this cast is not checked
 * against ThreadInfo, and the base may hand the callbacks any value.
 */
internal class VoucherTicketCardDelegate(
    val type: Int,
    onThreadClicked: (ThreadInfo) -> Unit,
    onMoreClicked: (ThreadInfo) -> Unit,
    imageLoader: ImageLoader,
) : ThreadCardDelegateBase(
    onThreadClicked as (Any?) -> Unit,
    onMoreClicked as (Any?) -> Unit,
    imageLoader
) {
    /**
     * Type 0 reports the voucher ticket view type; any other value reports the expired one.
     */
    override fun getItemViewType(): Int =
        when (type) {
            0 -> R.id.adapter_delegate_view_type_thread_voucher_ticket
            else -> R.id.adapter_delegate_view_type_thread_voucher_ticket_expired
        }


    /**
     * Only type 1 wraps the context in the expired theme overlay; every other type inflates with
     * the default context.
     */
    override fun createContext(parent: ViewGroup): Context = when (type) {
        1 -> ContextThemeWrapper(
            parent.context,
            R.style.ThemeOverlay_Pepper_Expired
        )
        else -> super.createContext(parent)
    }
}
