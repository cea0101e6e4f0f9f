package app.logout

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.privacy.model.UserPrivacyChoice
import device.PostDeviceInputData
import device.ReadDeviceData
import kotlinx.coroutines.flow.first
import repository.DeviceRepository
import zalletor.UserZalleTorRepository
import zalletor.ZalleTorFirstConfig

/**
 * After a log out, registers the device again (POST device) without the user's tokens, so that the
 * push token it carries is no longer tied to the user who left. The consents sent are the stored
 * privacy choices, as PostDeviceUseCase sends them: a choice that can't be read counts as refused.
 */
class UpdatePushTokenUseCase(
    private val deviceRepository: DeviceRepository,
    private val zalleTorRepository: UserZalleTorRepository,
) {

    /** Success with the server's DeviceData; the first Failure (device data, post) otherwise. */
    suspend operator fun invoke(params: Unit): AbstractTask {
        val readDeviceData = when (val read = deviceRepository.readDeviceData()) {
            is Success -> read.value as ReadDeviceData
            is Failure -> return read
        }
        val choices = (zalleTorRepository.loadChoices().first() as? Success)
            ?.let { (it.value as ZalleTorFirstConfig).choices.toMap() }
            .orEmpty()
        val audienceMeasurementAllowed = choices[UserPrivacyChoice.AUDIENCE_MEASUREMENT] ?: false
        val behavioralAdvertisingAllowed = choices[UserPrivacyChoice.BEHAVIORAL_ADVERTISING] ?: false
        return deviceRepository.postDevice(
            PostDeviceInputData(
                false,
                readDeviceData.hardwareId,
                readDeviceData.platform,
                readDeviceData.firebaseToken,
                readDeviceData.firstInstallTimeMillis,
                readDeviceData.adjustAdId,
                if (audienceMeasurementAllowed) readDeviceData.advertisingId else null,
                readDeviceData.firebaseInstanceId,
                audienceMeasurementAllowed,
                behavioralAdvertisingAllowed,
                null,
                null,
            ),
        )
    }
}
