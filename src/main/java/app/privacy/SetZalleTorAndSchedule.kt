package app.privacy

import app.continuation2.AuthenticationActionListener
import app.continuation2.DeviceInfoTransmitter
import app.paging2.AbstractTask
import javax.inject.Inject

/**
 * A use case for setting a list of [UserPrivacyChoice]s and schedule the sending of device info
 */
class SetZalleTorAndSchedule @Inject constructor(

    /**
     * A use case for setting a new list of [UserPrivacyChoice]s in our repository.
     */
    private val setUserZalleTorUseCase: SetUserZalleTorUseCase,

    /**
     * A use case for scheduling the delivery of device info.
     */
    private val scheduleDeviceInfoTransmissionUseCase: DeviceInfoTransmitter
) {

    /**
     * apply returns the save result itself, so the scheduling outcome is never reported to the
     * caller.
     */
    suspend fun execute(params: Iterable<UserPrivacyChoiceParams>): AbstractTask =
        setUserZalleTorUseCase.userZalleTorRepository.saveChoices(params).apply { 
            // Runs whether the save succeeded or failed, because apply does not inspect the
            // result.
            scheduleDeviceInfoTransmissionUseCase.sendRequest(AuthenticationActionListener)
        }
}
