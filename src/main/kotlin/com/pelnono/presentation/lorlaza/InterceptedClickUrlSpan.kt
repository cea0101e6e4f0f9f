package com.pelnono.presentation.lorlaza

import android.text.style.URLSpan
import android.view.View

/**
 * A link of a Lorlaza message whose tap can be taken over: while [clickListener] is set (the row's
 * delegate sets it with the message's analytics id), the tap goes to it with the link's URL instead
 * of opening the URL; without one it opens as a plain URLSpan.
 */
class InterceptedClickUrlSpan(url: String) : URLSpan(url) {

    var clickListener: ((String) -> Unit)? = null

    override fun onClick(widget: View) {
        val listener = clickListener
        if (listener != null) {
            listener(url)
        } else {
            super.onClick(widget)
        }
    }
}
