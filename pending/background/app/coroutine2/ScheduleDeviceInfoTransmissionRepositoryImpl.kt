package app.coroutine2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.network.api.JobSchedulerHolder
import app.paging2.AbstractTask
import app.paging2.Success
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import java.util.concurrent.TimeUnit
import repository.ScheduleDeviceInfoTransmissionRepository

/** Schedules the device post through [scheduleDeviceInfoTransmissionRemoteDataStore]. */
class ScheduleDeviceInfoTransmissionRepositoryImpl(
    override val scheduleDeviceInfoTransmissionRemoteDataStore: JobSchedulerHolder,
) : ScheduleDeviceInfoTransmissionRepository

/** Enqueues a plain device post (PostDeviceWorker with no input). */
fun JobSchedulerHolder.scheduleDeviceInfoTransmission(): AbstractTask =
    enqueuePostDevice(Data.EMPTY)

/**
 * Enqueues a device post that sends [queryParameters] ("key=value" pairs joined by commas) and the
 * screen it was asked from, as PostDeviceWorker.resolveContext reads them.
 */
fun JobSchedulerHolder.scheduleDeviceInfoTransmissionWithQueryParams(
    queryParameters: Map<String?, String?>,
    ocularContextScreenName: String,
): AbstractTask = enqueuePostDevice(
    Data.Builder()
        .putString("extra:query_parameters", queryParameters.entries.joinToString(",") { "${it.key}=${it.value}" })
        .putString("extra:ocular_context_screen_name", ocularContextScreenName)
        .build()
)

/** One device post once a network is up, retried after 10 seconds on failure. */
private fun JobSchedulerHolder.enqueuePostDevice(input: Data): AbstractTask {
    val request = OneTimeWorkRequest.Builder(PostDeviceWorker::class.java)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
        .setInputData(input)
        .build()
    jobScheduler.workManager.enqueue(request)
    return Success(Unit)
}
