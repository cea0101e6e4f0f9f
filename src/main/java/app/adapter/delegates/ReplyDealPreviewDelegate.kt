/*
 * Deal preview delegate with two variants. Variant 0 reports the live deal view type and the
 * default inflation context. Any other value reports the expired view type, but only variant 1
 * also switches to the expired theme overlay.
 */
package app.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R

class ReplyDealPreviewDelegate(
    binder: DealThreadPreviewBinder,
    val variant: Int,
) : DealPreviewDelegate(binder) {

    override val itemViewType: Int
        get() = when (variant) {
            0 -> R.id.adapter_delegate_view_type_reply_list_thread_deal_preview
            else -> R.id.adapter_delegate_view_type_reply_list_thread_deal_preview_expired
        }

    override fun createContext(parent: ViewGroup): Context {
        return when (variant) {
            // Expired deals are inflated with the expired theme overlay.
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createContext(parent)
        }
    }
}
