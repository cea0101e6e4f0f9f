package imageutil

import android.net.Uri

/** Checks on image URIs. */
object UriChecks {
    /** Whether [uri] names an asset (file:///android_asset/...), which is not read as a plain file. */
    @JvmStatic
    fun isExcluded(uri: Uri): Boolean =
        uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
