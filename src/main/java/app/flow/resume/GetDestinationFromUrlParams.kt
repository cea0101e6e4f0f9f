/*
 * Bundles the URL to resolve with an optional referrer URL, which is null when absent.
 */
package app.flow.resume

import android.net.Uri

data class GetDestinationFromUrlParams(val url: Uri, val referrerUrl: Uri?)
