/*
 * Handles requests whose endpoint segment is "thread". When more than 15 minutes have passed since
 * the stored check time, it adds a header asking for the configuration hash and compares the
 * returned hash with the stored token. The check time is written before the call and put back if
 * the call throws or the hash is missing. A differing hash enqueues a unique sync work, and an
 * equal one is stored again with the current time.
 */
package app.network

import app.threaddetail2.Logger
import app.logging.LogCategory
import notification.scheduling.SchedulerHolder
import preferences.ConfigurationStore
import app.paging2.Failure
import app.paging2.Success
import app.paging2.WallClockMarker
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import com.pelnono.apps.android.backgroundjob.worker.SyncConfigWorker
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Intercept API calls to the thread endpoints, parse the configuration-hash(-token) from the response header
 * (at most once every 15 minutes) and schedule a sync, if the hash does not match
 */
class ConfigurationChangeInterceptor(
    private val configurationSyncer: SchedulerHolder,
    private val configurationStore: ConfigurationStore,
    private val clock: WallClockMarker,
) : Interceptor {

    /**
     * Only requests whose segment is listed here get the hash logic, and all others pass through
     * untouched.
     */
    private val excludedPaths = listOf("thread")

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // The endpoint's first segment after the API's /rest_api/v2/ base.
        val path = req.url.pathSegments.getOrNull(2)

        // getOrNull gives null for paths with fewer than three segments, and null is never in the
        // list.
        if (path !in excludedPaths) {
            return chain.proceed(req)
        }

        // A Failure, or a Success holding null, yields null, and the request is then sent without
        // the hash header.
        val lastCheck = (configurationStore.dateOfLastCheck() as? Success)?.value as Long?

        if (lastCheck == null) {
            Logger.error(LogCategory.PEPPER_CONFIGURATION, TAG, "Could not find date of last configuration check")
            return chain.proceed(req)
        }

        // Example: a lastCheck of 1,000,000 and a now of 1,900,001 differ by 900,001 ms, which is
        // over the 900,000 ms limit, so the header is added; at exactly 900,000 it is not.
        val now = clock.currentTime(TimeUnit.MILLISECONDS)

        val resp: Response
        // Ask for the configuration hash at most once every 15 minutes
        if (now - lastCheck > TimeUnit.MINUTES.toMillis(15)) {
            configurationStore.writeDateOfLastCheck(now) // To book the check

            try {
                resp = chain.proceed(req.newBuilder().header("Pepper-Include-Configuration-Hash", "true").build())

                // let yields Unit, never null, so the elvis revert only runs when the header is
                // missing.
                resp.header("Pepper-Configuration-Hash")?.let {
                    handleConfigurationToken(it)
                } ?: configurationStore.writeDateOfLastCheck(lastCheck) // Revert if something went wrong
            } catch (e: Exception) {
                configurationStore.writeDateOfLastCheck(lastCheck) // Revert if something went wrong
                throw e
            }
        } else {
            resp = chain.proceed(req)
        }

        return resp
    }

    private fun handleConfigurationToken(receivedToken: String) {
        val configToken = when (val result = configurationStore.configurationToken()) {
            is Success -> result.value as String?
            is Failure -> {
                Logger.error(LogCategory.PEPPER_CONFIGURATION, TAG, "Could not find current configuration token")
                return
            }
        }

        if (TextUtils.isEmpty(configToken)) {
            return
        }

        // Example: a stored "a" and a received "b" schedule a sync, a received "a" only refreshes
        // the stored token, and an empty received value does neither.
        if (!TextUtils.isEmpty(receivedToken) && configToken != receivedToken) {
            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build()

            // KEEP drops this request if work named "Configuration sync" already exists; the work
            // runs only when connected and retries with a linear backoff of 10 seconds per
            // attempt.
            configurationSyncer.scheduler.enqueueUniqueWork(
                "Configuration sync",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<SyncConfigWorker>()
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, SYNC_BACKOFF_DELAY_SECONDS, TimeUnit.SECONDS)
                    .build()
            )
        } else if (!TextUtils.isEmpty(receivedToken)) {
            Logger.debug(LogCategory.PEPPER_CONFIGURATION, TAG, "handleConfigurationToken() configurationToken has NOT changed.")
            configurationStore.storeCurrentConfigurationToken(receivedToken, clock.currentTime(TimeUnit.MILLISECONDS))
        }
    }

    companion object {
        private const val TAG = "ConfigurationChangeInterceptor"
        private const val SYNC_BACKOFF_DELAY_SECONDS = 10L
    }
}
