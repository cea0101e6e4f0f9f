/*
 * Handles a tap that asks for an additional screen. On the provider's I/O dispatcher it reads the
 * current screen, merges that screen's params into the input, and sends them to the
 * additional-screen use case. A redirect is posted to events, a new LoginScreenState replaces the
 * screen, button and tracking fields, and a failure goes to saveError on the main dispatcher.
 * ocularContext must already be set by initialize.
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
import navigation.MoveToAdditionalScreenParams
import tracking.toAnalyticsContext

fun MssuViewModel.onAdditionalScreenClick (
    screenUserInput: ScreenUserInput
) {
    viewModelScope.launch(analyticsTracker.io) {
        // Until a screen has been posted there is no depth or params to send, so the tap is
        // dropped.
        val currentScreenData = screenState.value ?: return@launch

        Logger.log(
            LogCategory.LEGACY_KT,
            "MssuViewModel",
            "onAdditionalScreenClick(): screenUserInput = $screenUserInput",
            null
        )

        // This must run before the params below are built, because they carry this same input
        // object.
        screenUserInput.mergeFrom(currentScreenData.mssuScreenData.params)

        when (val result = additionalScreenUseCase(
            MoveToAdditionalScreenParams(
                currentDepth = currentScreenData.mssuScreenData.screenType,
                userInput = screenUserInput,
                ocularContext = ocularContext.toAnalyticsContext()
            )
        )) {
            is Success -> when (val value = result.value) {
                is RedirectScreen -> {
                    events.postValue(ResultEvent(value.success))
                }

                is LoginScreenState -> {
                    // The label is computed once and feeds both the button state and
                    // currentScreenInfo.
                    val mssuSubmitLabel = screenMapper.map(input = value.screenData)
                    // The animation compares the old screenType with the new screenId; for
                    // example, 2 then 3 gives FORWARD, 3 then 2 gives BACKWARD, and equal ids give
                    // INIT.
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
                    // Once the new screen is shown, the next control is disabled and the button
                    // shows the new label without loading.
                    nextEnabledState.postValue(false)
                    loadingState.postValue(MssuBottomButtonState(mssuSubmitLabel, loading = false))
                    isTransitioning = false

                    // These fields are written after the posts, and later taps read
                    // currentScreenId, which onBackClick needs to proceed.
                    currentScreenInfo = mssuSubmitLabel
                    currentScreenId = value.screenData
                }
            }

            is Failure -> {
                // saveError runs on the main dispatcher, not on the I/O dispatcher this coroutine
                // was launched on.
                withContext(analyticsTracker.main) {
                    saveError(result = result)
                }
            }
        }
    }
}
