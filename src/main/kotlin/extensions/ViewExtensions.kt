package extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Opens the soft keyboard for this field; with [shouldFocus] the field takes the focus first (a reply's "answer" tap). */
fun EditText.showKeyboard2(shouldFocus: Boolean) {
    if (shouldFocus) requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
