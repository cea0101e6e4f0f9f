package app.logout

import app.continuation2.PostDeviceUseCase
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.time.toMillis
import device.ReadDeviceData
import repository.DeviceRepository

/**
 * After a log out, registers the device again (POST device) through [postDeviceUseCase], unsigned
 * and with no tokens in the post-device preferences it saves, so that the push token the device
 * carries is no longer tied to the user who left (the logout's device sync: the DI graph builds it
 * from the device repository and PostDeviceUseCase).
 */
class UpdatePushTokenUseCase(
    private val deviceRepository: DeviceRepository,
    private val postDeviceUseCase: PostDeviceUseCase,
) {

    /** Success once posted and saved; the first Failure (device data, post, save) otherwise. */
    suspend operator fun invoke(params: Unit): AbstractTask {
        val readDeviceData = when (val read = deviceRepository.readDeviceData()) {
            is Success -> read.value as ReadDeviceData
            is Failure -> return read
        }
        val postDevicePreferences = postDeviceUseCase.createPostDeviceRequest(
            readDeviceData,
            postDeviceUseCase.timeProvider.toMillis(),
            null,
        )
        return postDeviceUseCase.postDevice(readDeviceData, postDevicePreferences, forceSync = false)
    }
}
