package app.signup

import android.view.View

/**
 * Told when the keyboard's next action or the Enter key is pressed in a step's text field.
 */
interface KeyboardActionListener {
    fun onKeyboardActionClick(view: View)
}
