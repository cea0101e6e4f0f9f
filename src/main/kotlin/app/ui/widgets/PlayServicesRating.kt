package app.ui.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Play Store actions of the drawer and of the app-update command. */
object PlayServicesUtils {

    /** Opens this app's page in the Play Store, where the user can rate it. */
    @JvmStatic
    fun rateApp(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        )
    }

    /** Whether Google Play services can be used on this device (the Google sign-in needs them). */
    @JvmStatic
    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
