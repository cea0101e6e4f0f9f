/*
 * Turns a hardware Enter key press in SingleTextFieldFragment's field into the fragment listener's
 * keyboard-action callback.
 */
package app.signup

import android.view.KeyEvent
import android.view.View

internal class EnterKeyListener(private val fragment: SingleTextFieldFragment<*>) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN fires the callback. The matching ACTION_UP falls through and returns
        // false.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            val listener = this.fragment.listener
            if (listener != null) {
                listener.onKeyboardActionClick(v)
            }
            // The key is consumed even when no listener is set.
            return true
        }
        return false
    }
}
