package app.postdevice

import app.continuation2.DeviceInfoTransmitter
import app.continuation2.PostDeviceUseCase

/**
 * Dependencies for post-device-specific actions.
 */
data class LegacyPostDeviceDependencies(
    val postDeviceUseCase: PostDeviceUseCase,
    val scheduleDeviceInfoTransmissionUseCase: DeviceInfoTransmitter,
)
