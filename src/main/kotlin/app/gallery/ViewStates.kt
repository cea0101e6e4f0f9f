package app.gallery

import android.view.View
import app.display.Enableable

/** Shows a row as its state says: enabled (it takes taps, e.g. the error footer's retry) or not. */
fun View.setViewState(state: Enableable) {
    isEnabled = state.isEnabled
}
