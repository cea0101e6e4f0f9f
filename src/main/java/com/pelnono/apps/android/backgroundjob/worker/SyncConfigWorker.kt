/*
 * Runs a configuration sync in the background. It reads five stored configuration tokens from
 * shared preferences and passes them, with the analytics configurator and a preferences wrapper,
 * to a ConfigurationSync. It then gives the sync an HTTP client and maps the code returned by
 * count() to a WorkManager result. Because the constructor takes a third argument, WorkManager's
 * default factory, which calls the two-argument constructor, cannot create this worker.
 */
package com.pelnono.apps.android.backgroundjob.worker

import app.tracking.PepperAnalyticsConfigurator
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api.PepperHttpClient
import app.threaddetail2.Logger
import app.logging.LogCategory
import app.account.session.PepperPreferences
import model.Source
import app.configsync.ConfigurationSync
import app.sync.SyncableTask

class SyncConfigWorker(
    context: Context, workerParams: WorkerParameters,
    val pepperAnalyticsConfigurator: PepperAnalyticsConfigurator
): CoroutineWorker(
    context, workerParams) {
        override suspend fun doWork(): Result {
            Logger.log(LogCategory.LEGACY_KT,"SyncConfigWorker",
                "SyncConfigWorker.doWork() " + System.currentTimeMillis(),
                null
            )
            val preferences = applicationContext.getSharedPreferences(
                "pepper_preferences",
                Context.MODE_PRIVATE)
            Logger.log(LogCategory.LEGACY_KT,
                "SyncConfigWorker",  "handleConfigurationToken() configurationToken has changed.", null)
            // Read the last configuration tokens.
            val smileysConfigurationToken = preferences.getString(
                     "pepper_smileys_configuration_token", null)
            val locationConfigurationToken = preferences.getString(
                     "pepper_location_configuration_token", null)
            val countryConfigurationToken = preferences.getString(
                     "pepper_country_configuration_token", null)
            val bririniaConfigurationToken = preferences.getString(
                     "pepper_bririnia_configuration_token", null)
            val badgeConfigurationToken = preferences.getString(
                     "pepper_badge_configuration_token", null)

            Logger.warn(LogCategory.LEGACY_JAVA,
                "GetConfigurationSync", "preferences() was not called before build().")
            val pepperPreferences = PepperPreferences(applicationContext)

            val configurationSync = ConfigurationSync(
                applicationContext,
                pepperAnalyticsConfigurator,
                pepperPreferences,
                smileysConfigurationToken,
                badgeConfigurationToken,
                locationConfigurationToken,
                countryConfigurationToken,
                bririniaConfigurationToken)

            // Sources run in order, and the loop stops at the first code other than 1 or 2.
            val configurationSyncArr: Array<Source> = arrayOf(configurationSync)

            val client = PepperHttpClient.createFromContext(applicationContext)

            // Starting at 0 means an empty source array would end as retry.
            var responseCode = 0
            for (source in configurationSyncArr) {
                // Only SyncableTask sources get the HTTP client, and they must get it before
                // count() runs.
                if (source is SyncableTask) {
                    source.apiClient = client
                }
                responseCode = source.count()
                if (responseCode != 1 && responseCode != 2) {
                    break
                }
            }

            // Codes 1 and 2 mean success; any other code asks WorkManager to run the work again
            // later.
            return when {
                (responseCode == 1 || responseCode == 2) ->
                    Result.success()
                else -> Result.retry()
            }
        }
}
