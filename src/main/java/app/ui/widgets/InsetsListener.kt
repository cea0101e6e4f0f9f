/*
 * Wraps one two-argument callback and serves it as both a fragment result listener and a window
 * insets listener. Fragment results are passed straight through. For insets, the callback gets the
 * keyboard's visibility and its bottom inset above the navigation bar, and its Boolean answer
 * decides whether the view takes the insets as margins and consumes them. removeListener drops the
 * same callback from the shared InsetsRegistry collection.
 */
package app.ui.widgets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentResultListener
import app.state.Visibility
import app.ui.support.InsetsRegistry

class InsetsListener(
    private val listener: (Any?, Any?) -> Any?,
    private val variant: Int
) : FragmentResultListener,
    OnApplyWindowInsetsListener {

    fun removeListener() {
        // Builds a collection without this callback and writes it back; the lock keeps that read
        // and write together against other threads that hold the same lock.
        synchronized(InsetsRegistry.lock) {
            InsetsRegistry.listeners = InsetsRegistry.listeners - listener
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Every variant forwards the fragment result unchanged.
        when (variant) {
            0 -> listener(requestKey, result)
            else -> listener(requestKey, result)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsetTypes = WindowInsetsCompat.Type.ime()
        val navigationBarsInsetTypes = WindowInsetsCompat.Type.navigationBars()
        val systemBarsInsetTypes = WindowInsetsCompat.Type.systemBars()

        val keyboardVisibility = insets.isVisible(imeInsetTypes)
        val keyboardInsets = insets.getInsets(imeInsetTypes)
        val navigationBarsInsets = insets.getInsets(navigationBarsInsetTypes)
        val systemBarsInsets = insets.getInsets(systemBarsInsetTypes)

        val navigationBarsBottomInset = navigationBarsInsets.bottom
        // Keyboard height above the navigation bar: an IME bottom of 900 with a navigation bar of
        // 48 gives 852, and a closed keyboard's 0 stays 0.
        val imeBottomInset = if (keyboardInsets.bottom > 0) keyboardInsets.bottom - navigationBarsBottomInset else keyboardInsets.bottom

        // The callback must return a Boolean, or the cast throws; true means this view applies the
        // insets itself.
        return if (listener(
                if (keyboardVisibility) Visibility.VISIBLE else Visibility.HIDE,
                imeBottomInset,
            ) as Boolean
        ) {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBarsInsets.top
                // Adds the navigation bar back, so in the example above the bottom margin is the
                // full 900; with no keyboard it is just the navigation bar height.
                bottomMargin = navigationBarsBottomInset + imeBottomInset
                leftMargin = navigationBarsInsets.left
                rightMargin = navigationBarsInsets.right
            }
            // Consumed insets keep child views from applying the same space a second time;
            // returning insets unchanged leaves them to the rest of the hierarchy.
            WindowInsetsCompat.CONSUMED
        } else insets
    }

}
