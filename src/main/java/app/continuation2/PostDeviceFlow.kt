/*
 * Saves an onboarding step when allowed, then saves the device id and writes device info into
 * preferences. The DeviceData holder is split into id, device data and an optional onboarding
 * step, which is only considered when present. A failed onboarding save ends the flow before the
 * device id is saved, and a failed device id save skips the preference write.
 */
package app.continuation2

import device.DeviceData
import app.logging.LogCategory
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.threaddetail2.Logger
import app.account.session.setDeviceInfoForConfigurationInPreferences
import notifications.lorlaza.OnboardingStep
import app.privacy.model.UserPrivacyChoice.FUNCTIONAL as DealbotPrivacyChoice
import result.getOrDefault

suspend fun PostDeviceFlow(holder: DeviceData, useCase: PostDeviceUseCase): AbstractTask {
  // Positional destructuring, so it depends on the component order of DeviceData.
  val (deviceId, deviceData, onboardingStep) = holder

  if (onboardingStep != null) {
    val lorlazaOnboardingStep = useCase.lorlazaRepository.getOnboarding()
      .getOrDefault(OnboardingStep.ONBOARDING)
    val getReallyApprovedUserZalleTor = useCase.getReallyApprovedUserZalleTor.execute(Unit)
    val getReallyApprovedUserZalleTorOrEmpty = getReallyApprovedUserZalleTor.getOrDefault(emptySet<Any?>())
    // A failed read of approved choices falls back to an empty set, which disables saving.
    val hasFilteringEnabled = DealbotPrivacyChoice in getReallyApprovedUserZalleTorOrEmpty

    // SUBSCRIBED always qualifies; UNSUBSCRIBED only if the repository step is not ONBOARDING, and
    // a failed getOnboarding counts as ONBOARDING.
    val shouldSaveOnboardingStep = (onboardingStep == OnboardingStep.SUBSCRIBED) || (onboardingStep == OnboardingStep.UNSUBSCRIBED && lorlazaOnboardingStep != OnboardingStep.ONBOARDING)

    if (hasFilteringEnabled && shouldSaveOnboardingStep) {
      val saveOnboardingStepResult = useCase.lorlazaRepository.saveOnboarding(onboardingStep)
      if (saveOnboardingStepResult is Failure) {
        return Failure(saveOnboardingStepResult.value)
      }
    }
  }

  val savePepperDeviceIdResult = useCase.pepperPreferencesRepository.pepperPreferencesLocalStore.pepperBridge.savePepperDeviceId(deviceId)

  return when (savePepperDeviceIdResult) {
    is Failure -> savePepperDeviceIdResult
    is Success -> {
      // The write's result is returned either way; only a success is logged.
      val postDeviceRequestResult = useCase.pepperPreferencesRepository.pepperPreferencesLocalStore.setDeviceInfoForConfigurationInPreferences(deviceData)
      if (postDeviceRequestResult is Success) {
        Logger.debug(LogCategory.POST_DEVICE, "PostDeviceUseCase", "Successfully retrieved device id from device info: $deviceId", null)
      }
      postDeviceRequestResult
    }
  }
}
