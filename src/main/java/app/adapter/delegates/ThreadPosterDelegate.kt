/*
 * Adapter delegate for a thread's poster row, where variant picks both the view type and the
 * inflation context. Variant 0 uses the regular poster type with the parent's context, and variant
 * 1 uses the expired type with a themed context. Any other value gets the expired type but the
 * default context.
 */
package app.adapter.delegates

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.banner2.ThreadDetailAdapterDelegate
import app.image.ImageLoader
import com.tippingcanoe.hukd.R

class ThreadPosterDelegate(
        imageLoader: ImageLoader,
        callbacks: (Any?) -> Unit,
        val variant: Int
) : ThreadDetailAdapterDelegate(imageLoader, callbacks, 1) {

    override fun getItemViewType(): Int {
        return when (variant) {
            0 -> R.id.adapter_delegate_view_type_thread_poster
            else -> R.id.adapter_delegate_view_type_thread_poster_expired
        }
    }

    override fun createContext(parent: ViewGroup): Context {
        return when (variant) {
            // Expired threads are drawn with their own theme overlay
            1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
            else -> super.createContext(parent)
        }
    }
}
