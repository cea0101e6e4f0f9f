package app.ui.keyboard

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Gives [editText] the focus and opens the soft keyboard for it; the keyboard is asked for only
 * when the field really took the focus.
 */
fun focusAndShowKeyboard(editText: EditText) {
    if (editText.requestFocus()) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
