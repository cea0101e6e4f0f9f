/*
 * Forwards each WebView progress change to the host's updateProgress, without passing on the
 * progress value.
 */
package app.notification;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressClient extends WebChromeClient {
    public GetThreadFullUseCase host;

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        this.host.updateProgress();
    }
}
