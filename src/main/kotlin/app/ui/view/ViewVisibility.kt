package app.ui.view

import android.view.View

/** Shows this view when [visible] (else it is gone) and then, only when shown, runs [invoke] on it. */
inline fun View.setVisibleAndInvoke(visible: Boolean, invoke: View.() -> Unit) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) invoke()
}
