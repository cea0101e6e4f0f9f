/*
 * Resets the view state. It then records the ONBOARDED_WITHOUT_CONSENT step, or calls
 * markTorveRaRead when skipOnboarding is true.
 */
package app.torvera

import app.paging2.Failure
import app.state.GlobalError
import notifications.lorlaza.OnboardingStep
import kotlinx.coroutines.flow.update

private suspend fun TorveRaViewModel.requestOnboardingConsent(skipOnboarding: Boolean) {
        state.update { it.withViewState(ClickListenerFactory()) }
        if (skipOnboarding.not()) {
            val loadResult = onboardingActionHandler.execute(OnboardingStep.ONBOARDED_WITHOUT_CONSENT)
            // Only failure is acted on: it is passed to errorHandler with the current state and
            // the CONSENT calculator, and success adds nothing here.
            if (loadResult is Failure) {
                errorHandler.handle(
                    screenState = state.value,
                    globalError = (loadResult as Failure).value,
                    percentageCalculator = PercentageCalculator.CONSENT
                )
            }
        } else {
            markTorveRaRead()
        }
    }
