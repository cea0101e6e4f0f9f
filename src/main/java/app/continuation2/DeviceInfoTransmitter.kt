/*
 * Sends a device-info transmission request through the repository's remote data store, picking the
 * call by the runtime type of the given Sentinel. sendRequest suspends and returns the Outcome;
 * prepare is the blocking wrapper around it.
 */
package app.continuation2

import common.Outcome
import app.state.GlobalError
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import repository.ScheduleDeviceInfoTransmissionRepository

class DeviceInfoTransmitter @Inject constructor(
    private val scheduleDeviceInfoTransmissionRepository: ScheduleDeviceInfoTransmissionRepository
) {

    suspend fun sendRequest(sentinel: Sentinel): Outcome<Unit, GlobalError> =
        when (sentinel) {
            is AuthenticationActionListener ->
                scheduleDeviceInfoTransmissionRepository.scheduleDeviceInfoTransmissionRemoteDataStore
                    .scheduleDeviceInfoTransmission()
            is QueryParams ->
                scheduleDeviceInfoTransmissionRepository.scheduleDeviceInfoTransmissionRemoteDataStore
                    .scheduleDeviceInfoTransmissionWithQueryParams(
                        sentinel.queryParameters,
                        sentinel.ocularContextScreenName
                    )
            // Sentinel is a Java interface here, not sealed: the branch the sealed when compiled to.
            else -> throw NoWhenBranchMatchedException()
        }

    fun prepare(sentinel: Sentinel) {
        // runBlocking holds the calling thread until the request completes, and the Outcome of
        // sendRequest is dropped, so failures are not reported to callers of prepare.
        runBlocking {
            sendRequest(sentinel)
        }
    }
}
