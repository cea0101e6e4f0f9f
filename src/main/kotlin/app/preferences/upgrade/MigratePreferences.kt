package app.preferences.upgrade

import android.content.Context
import app.flow2.CoroutineDispatcherProvider
import app.preferences.migration.PreferencesMigration
import country.CountryConfigurationProvider
import preferences2.DefaultPreferencesSetup

/**
 * What an app version upgrade hands to the preferences migration (AppVersionUpgradeCoroutine
 * builds it): the starting-tab setup, the country configuration and the dispatchers.
 */
class PreferencesMigrationDependencies(
    val changeStartingTab: DefaultPreferencesSetup,
    val apiClient: CountryConfigurationProvider,
    val dispatchers: CoroutineDispatcherProvider,
)

/**
 * Brings the stored preferences up to the current preferences version (33); [consent] is the
 * user's behavioural-advertising choice read before the upgrade.
 */
fun migratePreferences(context: Context, migration: PreferencesMigrationDependencies, consent: Boolean) {
    PreferencesMigration(context, migration, consent).migrate()
}
