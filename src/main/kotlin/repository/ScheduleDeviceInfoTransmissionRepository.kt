package repository

/** Schedules the device info post (PostDeviceWorker) through its remote data store. */
interface ScheduleDeviceInfoTransmissionRepository {
    val scheduleDeviceInfoTransmissionRemoteDataStore: ScheduleDeviceInfoTransmissionRemoteDataStore
}
