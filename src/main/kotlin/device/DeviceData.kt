package device

import app.model.IterableConnectionCredentials
import notifications.lorlaza.OnboardingStep

/**
 * What the server answers to a device post: the device's id, the credentials that connect it to
 * Iterable and, when the server sends it, the daily-picks subscription state.
 */
data class DeviceData(
    val deviceId: Long,
    val iterableConnectionCredentials: IterableConnectionCredentials,
    val onboardingStep: OnboardingStep?,
)
