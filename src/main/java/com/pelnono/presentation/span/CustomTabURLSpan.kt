/*
 * A clickable URL span that opens its link in a custom tab and uses the default URL handling if
 * that throws.
 */
package com.pelnono.presentation.span

import android.text.style.URLSpan
import android.view.View
import links.LinkOpener

class CustomTabURLSpan(url: String) : URLSpan(url) {

  override fun onClick(widget: View) {
    try {
      LinkOpener.openInCustomTab(widget.context, this.url)
    } catch (e: Exception) {
      // Fall back to the default URL handling
      super.onClick(widget)
    }
  }
}
