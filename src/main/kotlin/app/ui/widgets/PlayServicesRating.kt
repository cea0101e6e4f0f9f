package app.ui.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Play Store actions of the drawer and of the app-update command. */
object PlayServicesUtils {

    /** Opens this app's page in the Play Store, where the user can rate it. */
    @JvmStatic
    fun rateApp(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        )
    }
}
