/*
 * Maps an onboarding step to a repository action and returns its outcome as an AppResult, passing
 * any Failure through unchanged so the caller sees the original error.
 */
package app.merge

import app.lorlaza.data.LorlazaRepositoryImpl
import app.paging2.AppResult
import app.paging2.Failure
import app.paging2.Success
import notifications.lorlaza.OnboardingStep

class OnboardingActionHandler (val useCase: LorlazaRepositoryImpl) {
    suspend fun execute(onboardingStep: OnboardingStep): AppResult<*> {
        when(onboardingStep) {
            OnboardingStep.ONBOARDING, OnboardingStep.NOT_SHOWN, OnboardingStep.ONBOARDED_WITHOUT_CONSENT -> {
                // For the three pre-consent steps, the step is saved only after the
                // privacy-preference check succeeds; a Failure returns before anything is written.
                val task = useCase.pepperPreferencesLocalStore.privacyPreferenceHasBeenGiven()
                return when (task) {
                    is Success -> {
                        // The saveOnboarding result is returned as is rather than mapped to Unit
                        // as the subscription branches do.
                        useCase.saveOnboarding(onboardingStep)
                    }
                    is Failure -> task
                }
            }
            // SUBSCRIBED uses refreshPreferences and UNSUBSCRIBED uses refreshPreferencesAlt; any
            // result value is replaced by Unit.
            OnboardingStep.SUBSCRIBED -> {
                return when (val result = useCase.refreshPreferences()) {
                    is Success -> {
                        Success(Unit)
                    }
                    is Failure -> result
                }
            }
            OnboardingStep.UNSUBSCRIBED -> {
                return when (val result = useCase.refreshPreferencesAlt()) {
                    is Success -> {
                        Success(Unit)
                    }
                    is Failure -> result
                }
            }
        }
    }
}
