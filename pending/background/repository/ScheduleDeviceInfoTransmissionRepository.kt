package repository

import app.network.api.JobSchedulerHolder

/**
 * Schedules the device post: its remote data store is the WorkManager job scheduler, which runs
 * PostDeviceWorker when the network is up.
 */
interface ScheduleDeviceInfoTransmissionRepository {
    val scheduleDeviceInfoTransmissionRemoteDataStore: JobSchedulerHolder
}
