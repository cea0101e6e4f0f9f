/*
 * Specialises ThreadPreviewDelegate with an integer variant that picks both the adapter view type
 * id reported for the card and the theme its layout is inflated with.
 */
package ui.threadpreview

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.tippingcanoe.hukd.R
import app.image.ImageLoader
import app.presentation.thread.ThreadClickListener

class ExpiredThreadPreviewDelegate(
    type: ThreadPreviewType,
    onClick: ThreadClickListener,
    onLongClick: ThreadClickListener,
    imageLoader: ImageLoader,
    val variant: Int
) : ThreadPreviewDelegate(
    type = type,
    onClick = onClick,
    onLongClick = onLongClick,
    imageLoader = imageLoader
) {

    override val itemViewType: Int
        get() = when (variant) {
            // Variant 0 reports the same view type ids as regular deal and discussion previews,
            // while every other variant reports the expired ids, so RecyclerView keeps those rows
            // in separate recycling pools; source holds the ThreadPreviewType passed to the first
            // base constructor.
            0 -> when (source as ThreadPreviewType) {
                ThreadPreviewType.DEAL -> R.id.adapter_delegate_view_type_thread_deal_preview
                ThreadPreviewType.DISCUSSION_FEEDBACK -> R.id.adapter_delegate_view_type_thread_discussion_feedback_preview
            }

            else -> when (source as ThreadPreviewType) {
                ThreadPreviewType.DEAL -> R.id.adapter_delegate_view_type_thread_deal_preview_expired
                ThreadPreviewType.DISCUSSION_FEEDBACK -> R.id.adapter_delegate_view_type_thread_discussion_feedback_preview_expired
            }
        }

    override fun createContext(parent: ViewGroup): Context = when (variant) {
        // Variant 0 uses the platform ContextThemeWrapper with the base theme; other variants use
        // the AppCompat wrapper with the expired overlay theme.
        0 -> ContextThemeWrapper(parent.context, R.style.Theme_Pepper)
        else -> androidx.appcompat.view.ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
    }
}
