/*
 * Handles a back tap with the same flow as the additional-screen handler, but it also needs the
 * stored currentScreenId. That id goes with the current depth and merged input to the
 * previous-screen use case. The outcome is handled three ways: a redirect becomes an event, a new
 * screen replaces the displayed state and fields, and a failure goes to saveError on the main
 * dispatcher. It runs on the provider's I/O dispatcher and needs ocularContext set.
 */
package app.teldelor.observers

import app.auth.screens.RedirectScreen
import auth.ResultEvent
import app.auth.screens.LoginScreenState
import app.auth.screens.ScreenUserInput
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.threaddetail2.Logger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mssu.AnimatedMssuScreenData
import mssu.MssuBottomButtonState
import navigation.MoveToPreviousScreenParams
import tracking.toAnalyticsContext

fun MssuViewModel.onBackClick(
    screenUserInput: ScreenUserInput
) {
    viewModelScope.launch(analyticsTracker.io) {
        // The request needs the stored screen id, so until initialize or a transition has set it,
        // the tap is ignored.
        currentScreenId ?: return@launch

        // Without a displayed screen there is no depth or params to send back from.
        val currentScreenData = screenState.value ?: return@launch

        Logger.log(
            LogCategory.LEGACY_KT,
            "MssuViewModel",
            "onBackClick(): screenUserInput = $screenUserInput",
            null
        )

        // Runs before the params are built so the request carries this input object after the
        // merge.
        screenUserInput.mergeFrom(currentScreenData.mssuScreenData.params)

        // The !! below relies on the check at the top. It reads the field again rather than a
        // local copy.
        when (val result = previousScreenUseCase(
            MoveToPreviousScreenParams(
                currentDepth = currentScreenData.mssuScreenData.screenType,
                userInput = screenUserInput,
                screenData = currentScreenId!!,
                ocularContext = ocularContext.toAnalyticsContext()
            )
        )) {
            is Success -> when (val value = result.value) {
                is RedirectScreen -> {
                    events.postValue(ResultEvent(value.success))
                }

                is LoginScreenState -> {
                    // The mapped label is reused for the button state and for currentScreenInfo.
                    val mssuSubmitLabel = screenMapper.map(input = value.screenData)
                    // If the returned screenId is smaller than the old screenType, for example 4
                    // to 3, directionOf gives BACKWARD; equal ids give INIT.
                    screenState.postValue(
                        AnimatedMssuScreenData(
                            mssuScreenData = screenStateMapper.map(input = value),
                            mssuAnimationType = directionOf(
                                oldScreenId = currentScreenData.mssuScreenData.screenType,
                                newScreenId = value.screenId
                            ),
                            mssuToolbarBackButtonEnabled = flagMapper.map(input = value.screenData)
                        )
                    )
                    // Resets the next control and stops the button's loading state for the screen
                    // just shown.
                    nextEnabledState.postValue(false)
                    loadingState.postValue(MssuBottomButtonState(mssuSubmitLabel, loading = false))
                    isTransitioning = false

                    currentScreenInfo = mssuSubmitLabel
                    // Stores the returned screen so the next back tap sends it as screenData.
                    currentScreenId = value.screenData
                }
            }

            is Failure -> {
                // Failures are handed to saveError on the main dispatcher; the displayed screen
                // and fields stay unchanged.
                withContext(analyticsTracker.main) {
                    saveError(result = result)
                }
            }
        }
    }
}
