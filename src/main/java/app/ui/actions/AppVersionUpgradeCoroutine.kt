/*
 * Runs the one-time work for a new app version. It stores the version code 70502, reads the
 * behavioral advertising consent on the Default dispatcher, migrates preferences on the IO
 * dispatcher when the stored preferences_version is below 33, and returns whatever
 * deviceInfoTransmitter.sendRequest returns. The version code is written before any other step, so
 * it is already saved if a later step throws. A missing preferences_version reads as 0, which
 * always triggers the migration.
 */
package app.ui.actions

import android.content.Context
import country.CountryConfigurationProvider
import app.continuation2.AuthenticationActionListener
import app.continuation2.DeviceInfoTransmitter
import app.flow2.CoroutineDispatcherProvider
import app.logging.LogCategory
import app.preferences.upgrade.PreferencesMigrationDependencies
import app.preferences.upgrade.migratePreferences
import preferences2.DefaultPreferencesSetup
import app.prefs.AppPreferences
import app.prefs.DealsPreferences
import app.privacy.GetApprovedUserZalleTorHasBeenGivenUseCase
import app.threaddetail2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun appVersionUpgrade(
  pepperPreferences: AppPreferences,
  coroutineDispatcherProvider: CoroutineDispatcherProvider,
  context: Context,
  preferencesMigration: DefaultPreferencesSetup,
  apiClient: CountryConfigurationProvider,
  deviceInfoTransmitter: DeviceInfoTransmitter,
  getApprovedUserZalleTorHasBeenGivenUseCase: GetApprovedUserZalleTorHasBeenGivenUseCase
): Any? {
  Logger.log(LogCategory.LEGACY_JAVA, "ApplicationUtils", "onNewVersionCode() BuildConfig.VERSION_CODE = 70502", null)
  pepperPreferences.prefs.edit().run {
    putInt("application_version_code", 70502)
    apply()
  }
  val consent = withContext(Dispatchers.Default) {
    behavioralAdvertisingConsent(
      repository = getApprovedUserZalleTorHasBeenGivenUseCase
    )
  }
  if (DealsPreferences(context).prefs.getInt("preferences_version", 0) < 33) {
    val migration = PreferencesMigrationDependencies(preferencesMigration, apiClient, coroutineDispatcherProvider)
    withContext(Dispatchers.IO) { migratePreferences(context, migration, consent) }
  }
  return deviceInfoTransmitter.sendRequest(AuthenticationActionListener)
}
