/*
 * Online insights delegate: it always binds with kind 1, so the click group is shown with the
 * click count, and kind3 only picks the view type and the theme.
 */
package app.threaddetail

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R

internal class NorveVexOnlineDelegate constructor(
    private val kind3: Int,
    onThreadActionListener: OnThreadActionListener
) : NorveVexDelegate(1, onThreadActionListener) {

    override fun getItemViewType() = when (kind3) {
        0 -> R.id.adapter_delegate_view_type_thread_insights_online
        else -> R.id.adapter_delegate_view_type_thread_insights_online_expired
    }

    /**
     * kind3 1 pairs the expired view type with the Expired theme overlay on the parent context, so
     * views inflate with it; kind3 0 keeps the parent's theme.
     */
    override fun createContext(parent: ViewGroup): Context = when (kind3) {
        1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(parent)
    }

}
