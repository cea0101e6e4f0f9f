/*
 * Either advances a not yet shown onboarding or refreshes preferences, depending on the kind fixed
 * at construction, and returns repository Failures unchanged.
 */
package app.merge

import app.lorlaza.data.LorlazaRepositoryImpl
import app.paging2.AppResult
import app.paging2.Failure
import app.paging2.Success
import notifications.lorlaza.OnboardingStep

class OnboardingHandler (
    val useCase: LorlazaRepositoryImpl,
    // 0 moves a not yet shown onboarding on; any other value refreshes preferences once privacy choices were given
    val kind: Int
) {
    suspend fun handle(unit: Unit): AppResult<*> {
        // With kind 0 every path returns inside this branch, so the privacy check below never
        // runs.
        if(kind == 0) {
            return when (val onboarding = useCase.getOnboarding()) {
                is Success -> {
                    // Only NOT_SHOWN is moved to ONBOARDING, and the outcome of saveOnboarding is
                    // not returned, so this branch yields Success(Unit).
                    when (onboarding.value) {
                        OnboardingStep.NOT_SHOWN -> {
                            useCase.saveOnboarding(OnboardingStep.ONBOARDING);
                        }
                        else -> {}
                    }
                    Success(Unit)
                }

                is Failure -> onboarding
            }
        }
        return when (val privacyPreferenceHasBeenGiven = useCase.pepperPreferencesLocalStore.privacyPreferenceHasBeenGiven()) {
            is Success -> {
                // Here the refresh result itself is returned, whereas the kind 0 path reports
                // Unit.
                useCase.refreshPreferencesAlt()
            }
            is Failure -> privacyPreferenceHasBeenGiven
        }
    }
}
