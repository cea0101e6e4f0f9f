package app.coroutine2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.network.api.JobSchedulerHolder
import app.paging2.Success
import app.state.GlobalError
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import common.Outcome
import java.util.concurrent.TimeUnit
import repository.ScheduleDeviceInfoTransmissionRemoteDataStore
import repository.ScheduleDeviceInfoTransmissionRepository

/**
 * Schedules the device post through WorkManager (app.di3.ServiceFactory case 15 builds it from the
 * JobSchedulerHolder). DRAFT: waits on PostDeviceWorker joining the build.
 */
class ScheduleDeviceInfoTransmissionRepositoryImpl(
    jobSchedulerHolder: JobSchedulerHolder,
) : ScheduleDeviceInfoTransmissionRepository {

    override val scheduleDeviceInfoTransmissionRemoteDataStore: ScheduleDeviceInfoTransmissionRemoteDataStore =
        object : ScheduleDeviceInfoTransmissionRemoteDataStore {
            // As app.network.api.PostDeviceJobCoroutine: a one-time PostDeviceWorker once a
            // network is connected, retried with a 10 second linear backoff.
            private fun enqueue(request: OneTimeWorkRequest.Builder): Outcome<Unit, GlobalError> {
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                jobSchedulerHolder.jobScheduler.workManager.enqueue(
                    request.setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                        .build()
                )
                return Success(Unit)
            }

            override suspend fun scheduleDeviceInfoTransmission(): Outcome<Unit, GlobalError> =
                enqueue(OneTimeWorkRequest.Builder(PostDeviceWorker::class.java))

            // PostDeviceWorker.resolveContext reads these two keys back: "k=v" pairs joined by ",".
            override suspend fun scheduleDeviceInfoTransmissionWithQueryParams(
                queryParameters: HashMap<String?, String?>,
                ocularContextScreenName: String,
            ): Outcome<Unit, GlobalError> =
                enqueue(
                    OneTimeWorkRequest.Builder(PostDeviceWorker::class.java).setInputData(
                        workDataOf(
                            "extra:query_parameters" to queryParameters.entries.joinToString(",") { "${it.key}=${it.value}" },
                            "extra:ocular_context_screen_name" to ocularContextScreenName,
                        )
                    )
                )
        }
}
