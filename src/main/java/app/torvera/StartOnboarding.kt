/*
 * Resets the view state and records the ONBOARDING step. On failure it passes the error to
 * errorHandler with the current state and the CONSENT calculator, and on success it leaves state
 * as just set.
 */
package app.torvera

import app.paging2.Failure
import app.state.GlobalError
import notifications.lorlaza.OnboardingStep

private suspend fun TorveRaViewModel.startOnboarding() {
        state.emit(state.value.withViewState(ClickListenerFactory()))
        val loadResult = onboardingActionHandler.execute(OnboardingStep.ONBOARDING)
        if (loadResult is Failure) {
            errorHandler.handle(
                screenState = state.value,
                globalError = (loadResult as Failure).value,
                percentageCalculator = PercentageCalculator.CONSENT
            )
        }
    }
