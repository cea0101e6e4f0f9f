// Stand-in for the Iterable SDK's IterableUrlHandler (com.iterable:iterableapi is not served by the
// registry): the app's handler of the URLs that Iterable messages open.
package com.iterable.iterableapi;

import android.net.Uri;

public interface IterableUrlHandler {
    /** Returns true when the app opened the URL itself. */
    boolean handleIterableURL(Uri uri, IterableActionContext actionContext);
}
