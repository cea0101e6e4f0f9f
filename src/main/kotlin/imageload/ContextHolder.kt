package imageload

import android.content.Context

/** The options an image request is mapped with: the [context] it loads in. */
data class ContextHolder(val context: Context)
