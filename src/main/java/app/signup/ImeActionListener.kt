/*
 * Turns the keyboard's Next action in SingleTextFieldFragment's field into the fragment listener's
 * keyboard-action callback.
 */
package app.signup

import android.view.KeyEvent
import android.widget.TextView
import android.view.inputmethod.EditorInfo

internal class ImeActionListener(private val fragment: SingleTextFieldFragment<*>) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Other actions, such as Done, return false and keep the editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            val listener = this.fragment.listener
            if (listener != null) {
                listener.onKeyboardActionClick(textView)
            }
            // The action is consumed even when no listener is set.
            return true
        }
        return false
    }
}
