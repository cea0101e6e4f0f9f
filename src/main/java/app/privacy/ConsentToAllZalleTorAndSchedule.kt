package app.privacy

import app.continuation2.AuthenticationActionListener
import app.continuation2.DeviceInfoTransmitter
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import javax.inject.Inject
import zalletor.UserPrivacyChoiceList

/**
 * A use case which allows the consent of all the [UserPrivacyChoice] and directly schedules the
 * delivery of the new device info.
 */
class ConsentToAllZalleTorAndSchedule @Inject constructor(

    /**
     * Our use case for allowing consent to all the user privacy choices all at once.
     */
    private val consentToAllUserZalleTorUseCase: ConsentToAllUserZalleTorUseCase,

    /**
     * Our use case for scheduling the delivery of device information.
     */
    private val scheduleDeviceInfoTransmissionUseCase: DeviceInfoTransmitter,
) {

    /**
     * Saves every choice in UserPrivacyChoiceList.all as allowed in one call. Transmission is
     * scheduled only when the save succeeds; on failure the save's Failure is returned unchanged
     * and nothing is scheduled.
     */
    suspend fun execute(params: Unit): AbstractTask =
        when (val result = consentToAllUserZalleTorUseCase.userZalleTorRepository
            .saveChoices(UserPrivacyChoiceList.all.map {
                // Each choice is paired with true, so no choice is left denied after a successful
                // save.
                UserPrivacyChoiceParams(it, true)
            })) {
            is Success -> scheduleDeviceInfoTransmissionUseCase.sendRequest(AuthenticationActionListener)
            is Failure -> result
        }
}
