/*
 * Steers navigation in the sign-in web view: it captures redirect_uri from the authorization
 * request, then treats any later URL that starts with it as the end of the flow. A non-empty code
 * with no error finishes the activity with RESULT_OK and the code; anything else cancels. URLs
 * under apple.com are blocked, and all other URLs load normally.
 */
package app.quameno

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelnono.authentication.apple.SiwaActivity

class SiwaWebViewClient(private val host: LocaleProvider) : WebViewClient() {
    /**
     * Starts empty, and every URL starts with an empty string, so until a redirect_uri is captured
     * the redirect branch matches any URL that lacks that parameter.
     */
    private var redirectUri: String = ""

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.run {
            try {
                val redirect = url.getQueryParameter("redirect_uri")
                redirect?.let {
                    this@SiwaWebViewClient.redirectUri = it
                    return false
                }
            } catch (e: UnsupportedOperationException) {
                // Android's Uri throws this for non-hierarchical URIs such as mailto:, which are
                // then left to load.
                return false
            }
            val uri = url.toString()
            return when {
                uri.startsWith(redirectUri) -> {
                    with(url) {
                        val error = getQueryParameter("error")
                        val code = getQueryParameter("code")
                        val activity = this@SiwaWebViewClient.host.activity as SiwaActivity
                        // For example, ?code=abc yields RESULT_OK carrying abc, while ?error=x or
                        // an empty code yields RESULT_CANCELED.
                        if (error == null && code != null && code.isNotEmpty()) {
                            activity.setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("com.pelnono.authentication.extra:authentication_code", code)
                            })
                            activity.finish()
                        } else {
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finish()
                        }
                    }
                    // Returning true keeps the web view from loading the redirect target itself.
                    true
                }
                uri.startsWith("https://www.apple.com/") -> true
                else -> false
            }
        }
        return false
    }
}
