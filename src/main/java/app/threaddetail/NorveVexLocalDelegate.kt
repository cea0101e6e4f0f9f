/*
 * Local insights delegate: it always binds with kind 0, so the click group stays hidden, and kind2
 * only picks the view type and the theme.
 */
package app.threaddetail

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.tippingcanoe.hukd.R

internal class NorveVexLocalDelegate constructor(
    private val kind2: Int,
    onThreadActionListener: OnThreadActionListener
) : NorveVexDelegate(0, onThreadActionListener) {

    override fun getItemViewType() = when (kind2) {
        0 -> R.id.adapter_delegate_view_type_thread_insights_local
        else -> R.id.adapter_delegate_view_type_thread_insights_local_expired
    }

    /**
     * kind2 1 pairs the expired view type with the Expired theme overlay on the parent context, so
     * views inflate with it; kind2 0 keeps the parent's theme.
     */
    override fun createContext(parent: ViewGroup): Context = when (kind2) {
        1 -> ContextThemeWrapper(parent.context, R.style.ThemeOverlay_Pepper_Expired)
        else -> super.createContext(parent)
    }

}
