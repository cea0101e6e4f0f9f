package app.workconfig

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import java.util.concurrent.TimeUnit

/**
 * The settings a download worker's request takes before it is queued (ConfigurationSync's smiley
 * download: R8 outlined them into this call): it runs only with a network, and a failed run is
 * retried after a linear 10 s backoff, as the app's other sync workers (ConfigurationChangeInterceptor,
 * PostDeviceJobCoroutine) are queued.
 */
object WorkRequests {
    @JvmStatic
    fun configure(builder: OneTimeWorkRequest.Builder) {
        builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
    }
}
