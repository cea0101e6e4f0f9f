/*
 * Loads the URL from the launching intent's data into a WebView shown inside a dialog, and closes
 * the activity at once when there is no URL. The WebView runs JavaScript and uses
 * SiwaWebViewClient with a LocaleProvider built from this activity. Dismiss and key events on the
 * dialog go to listeners that are given this activity. The WebView is sized to 90% of the visible
 * window frame.
 */
package com.pelnono.authentication.apple

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.quameno.LocaleProvider
import app.quameno.DismissListener
import app.quameno.KeyListener
import app.quameno.SiwaWebViewClient

class SiwaActivity : AppCompatActivity() {
    /**
     * The intent data is read once; thread-unsafe lazy is enough because it is only read in
     * onCreate.
     */
    private val urlLazy = lazy(LazyThreadSafetyMode.NONE) { intent.dataString }
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (urlLazy.value != null) {
            val dialog = Dialog(this)
            webView = WebView(this).apply {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                webViewClient = SiwaWebViewClient(LocaleProvider(this@SiwaActivity))
                settings.javaScriptEnabled = true
            }.also { it.loadUrl(urlLazy.value.toString()) }
            dialog.setContentView(webView)
            dialog.setOnDismissListener(DismissListener(this))
            dialog.setOnKeyListener(KeyListener(this))
            val displayRectangle = Rect()
            val window = getWindow()
            window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
            // setContentView has already given the WebView layout params; for example, a visible
            // frame 2000 px tall gives a 1800 px tall WebView.
            webView.layoutParams.height = (displayRectangle.height() * 0.9f).toInt()
            webView.layoutParams.width = (displayRectangle.width() * 0.9f).toInt()
            dialog.show()
        } else finish()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
