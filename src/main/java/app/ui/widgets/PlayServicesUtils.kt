package app.ui.widgets

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * True only for a SUCCESS result; any other availability code counts as unavailable.
 */
val Context.isPlayServicesAvailable: Boolean
    get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
        this,
        q5.d_2.a
    ) == ConnectionResult.SUCCESS
