package app.coroutine2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.network.api.JobSchedulerHolder
import app.network.api.PostDeviceJobCoroutine
import app.paging2.Success
import app.state.GlobalError
import com.pelnono.backroundjobs.worker.PostDeviceWorker
import common.Outcome
import java.util.concurrent.TimeUnit
import repository.ScheduleDeviceInfoTransmissionRemoteDataStore
import repository.ScheduleDeviceInfoTransmissionRepository

/**
 * Schedules the device post through WorkManager (app.di3.ServiceFactory case 15 builds it from the
 * JobSchedulerHolder): app.network.api.PostDeviceJobCoroutine enqueues the one-time PostDeviceWorker.
 */
class ScheduleDeviceInfoTransmissionRepositoryImpl(
    jobSchedulerHolder: JobSchedulerHolder,
) : ScheduleDeviceInfoTransmissionRepository {

    override val scheduleDeviceInfoTransmissionRemoteDataStore: ScheduleDeviceInfoTransmissionRemoteDataStore =
        object : ScheduleDeviceInfoTransmissionRemoteDataStore {
            override suspend fun scheduleDeviceInfoTransmission(): Outcome<Unit, GlobalError> {
                (PostDeviceJobCoroutine(2, null) as suspend (JobSchedulerHolder) -> Unit)(jobSchedulerHolder)
                return Success(Unit)
            }

            // As PostDeviceJobCoroutine (connected network, 10 second linear backoff), with the two
            // extras PostDeviceWorker.resolveContext reads back: "k=v" pairs joined by ",".
            override suspend fun scheduleDeviceInfoTransmissionWithQueryParams(
                queryParameters: HashMap<String?, String?>,
                ocularContextScreenName: String,
            ): Outcome<Unit, GlobalError> {
                val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                jobSchedulerHolder.jobScheduler.workManager.enqueue(
                    OneTimeWorkRequest.Builder(PostDeviceWorker::class.java)
                        .setInputData(
                            workDataOf(
                                "extra:query_parameters" to queryParameters.entries.joinToString(",") { "${it.key}=${it.value}" },
                                "extra:ocular_context_screen_name" to ocularContextScreenName,
                            )
                        )
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.SECONDS)
                        .build()
                )
                return Success(Unit)
            }
        }
}
