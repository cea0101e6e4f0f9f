package app.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper as ThemeOverlayContext
import com.tippingcanoe.hukd.R

/**
 * Feedback preview delegate whose view type and inflation theme depend on the theme flag.
 */
class ExpiredFeedbackAdapterDelegate(
    eventWrapper: ThreadDetailEventWrapper,
    private val theme: Int
) : DealPreviewDelegate(eventWrapper) {

    /**
     * Any non-zero theme maps to the expired view type, keeping the two themes in separate
     * recycled view pools.
     */
    override val viewType: Int
        get() = when (theme) {
            // default delegate with normal theme
            0 -> R.id.adapter_delegate_view_type_reply_list_thread_discussion_feedback_preview
            // expired delegate with expired theme
            else -> R.id.adapter_delegate_view_type_reply_list_thread_discussion_feedback_preview_expired
        }

    /**
     * Only theme 1 gets the expired overlay, so values other than 0 or 1 use the expired view type
     * with the default context.
     */
    override fun createContext(parent: ViewGroup): Context {
        return when (theme) {
            // expired delegate with expired theme
            1 -> ThemeOverlayContext(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            // default delegate with normal theme
            else -> super.createContext(parent)
        }
    }
}
