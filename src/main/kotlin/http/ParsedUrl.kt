package http

import android.net.Uri

/** A URL parsed into its [uri]. */
data class ParsedUrl(val uri: Uri)
