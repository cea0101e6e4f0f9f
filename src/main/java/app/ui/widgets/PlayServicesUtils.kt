/*
 * True only when Google Play services answers SUCCESS for the app's required version; missing,
 * outdated or disabled services give false.
 */
package app.ui.widgets

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

val Context.isPlayServicesAvailable: Boolean
    get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        this,
        GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
    ) == ConnectionResult.SUCCESS
