package app.image.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/*
 * For android.resource URIs the key also carries the current night-mode bits,
 * so the same URI gets separate entries for light and dark mode.
 */
internal class UriCacheKeyer : Keyer<Any> {
    override fun key(data: Any, requestContext: Options): String {
        return with(data as Uri) {
            if (scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                // Only the night bits of uiMode are kept, so other uiMode changes such as device
                // type do not split the cache entry.
                val currentNightMode = requestContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                // Example: a resource URI in dark mode gets the URI string followed by "-32",
                // since UI_MODE_NIGHT_YES is 0x20.
                toString() + '-' + currentNightMode
            } else {
                toString()
            }
        }
    }
}
