/*
 * Discussion card delegate whose variant2 chooses between active and expired rows, changing only
 * the adapter view type and the theme; binding and listeners come from the variant 0 path of
 * BaseDiscussionDelegate.
 */
package app.presentation.thread

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.home.DateFormatter
import app.image.ImageLoader
import app.thread.display.ThreadInfo
import app.thread.display.VoucherDataHolder
import com.tippingcanoe.hukd.R

/** @see BaseDiscussionDelegate */
class DiscussionDelegate(
    val variant2: Int,
    onItemClick: (ThreadInfo) -> Unit,
    onReplyClick: (ThreadInfo) -> Unit,
    onBadgeClick: ((ThreadInfo) -> Unit)?,
    onShareClick: ((VoucherDataHolder) -> Unit)?,
    onMenuClick: ((ThreadInfo) -> Unit)?,
    imageLoader: ImageLoader,
    textFormatter: DateFormatter
) : BaseDiscussionDelegate(
    onItemClick, onReplyClick, onBadgeClick, onShareClick, onMenuClick, imageLoader, textFormatter
) {

    /**
     * variant2 0 maps to the active discussion type; any other value, not only 1, maps to the
     * expired type.
     */
    override fun getItemViewType(): Int {
        return when (variant2) {
            0 -> R.id.adapter_delegate_view_type_thread_discussion
            else -> R.id.adapter_delegate_view_type_thread_discussion_expired
        }
    }

    /**
     * Only variant2 1 wraps the parent context in the expired theme overlay, so a value of 2 would
     * get the expired view type with the default theme.
     */
    override fun createContext(group: ViewGroup): Context = when (variant2) {
        1 -> ContextThemeWrapper(group.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(group)
    }
}
