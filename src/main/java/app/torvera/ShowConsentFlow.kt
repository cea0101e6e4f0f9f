/*
 * Resets the view state and sends one accepted advertising privacy choice to
 * setZalleTorAndSchedule. On success it starts the initial load, and on failure it passes the
 * error to errorHandler.
 */
package app.torvera

import app.paging2.Failure
import app.paging2.Success
import app.state.GlobalError
import app.privacy.UserPrivacyChoiceParams

private suspend fun TorveRaViewModel.showConsentFlow() {
        state.emit(state.value.withViewState(ClickListenerFactory()))
        // Exactly one choice is sent, ADVERTISING_PRIVACY_CHOICE_ID with isAccepted set to true.
        val loadResult = setZalleTorAndSchedule.execute(
            listOf(
                UserPrivacyChoiceParams(
                    id = ADVERTISING_PRIVACY_CHOICE_ID,
                    isAccepted = true
                )
            )
        )
        when (loadResult) {
            is Success -> launchInitialLoad()
            is Failure -> {
                // The error is reported with the CONSENT calculator, as the other consent steps
                // do.
                errorHandler.handle(
                    screenState = state.value,
                    globalError = (loadResult as Failure).value,
                    percentageCalculator = PercentageCalculator.CONSENT
                )
            }
        }
    }
