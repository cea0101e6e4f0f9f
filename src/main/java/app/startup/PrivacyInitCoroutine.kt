/*
 * Reads the startup dependencies from the application on the caller's thread, then runs the
 * version-upgrade routine with them on the IO dispatcher. The function suspends until that routine
 * completes.
 */
package app.startup

import android.content.Context
import app.prefs.AppPreferences
import app.ui.actions.appVersionUpgrade
import com.pelnono.apps.android.app.PepperApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the privacy and startup initialization on the IO dispatcher.
 */
internal suspend fun PepperApplication.privacyInit(
    context: Context,
    configStore: AppPreferences
) {
    // Every dependency is read here, before the dispatcher switch, and the IO block only uses
    // these captured values.
    val dispatcherProvider = coroutineDispatcherProvider
    val approvedUserZalleTor = getApprovedUserZalleTor
    val startingTab = changeStartingTab
    val deviceInfoTransmission = scheduleDeviceInfoTransmissionUseCase
    val countryConfiguration = countryConfigurationProvider
    withContext(Dispatchers.IO) {
        // Arguments are passed positionally, so their order must match the appVersionUpgrade
        // signature.
        appVersionUpgrade(
            configStore,
            dispatcherProvider,
            context,
            startingTab,
            countryConfiguration,
            deviceInfoTransmission,
            approvedUserZalleTor
        )
    }
}
