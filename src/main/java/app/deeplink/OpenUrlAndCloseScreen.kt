/*
 * Result used when no destination resolves: the screen opens this URI.
 */
package app.deeplink

import android.net.Uri

internal data class OpenUrlAndCloseScreen(
        val uri: Uri
) : DispatchResult()
