package repository

import app.state.GlobalError
import common.Outcome

/** Enqueues the one-time device post that sends the device info to the server. */
interface ScheduleDeviceInfoTransmissionRemoteDataStore {
    /** The device post with no extra parameters. */
    suspend fun scheduleDeviceInfoTransmission(): Outcome<Unit, GlobalError>

    /** The device post carrying [queryParameters], tracked under the screen [ocularContextScreenName]. */
    suspend fun scheduleDeviceInfoTransmissionWithQueryParams(
        queryParameters: HashMap<String?, String?>,
        ocularContextScreenName: String,
    ): Outcome<Unit, GlobalError>
}
