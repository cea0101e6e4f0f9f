/*
 * A Command whose only payload is an android Uri.
 */
package app.common.navigation

import android.net.Uri

data class StartDispatchActivity(val uri: Uri) : Command()
