package app.teldelor.observers

import app.auth.screens.AuthScreenError
import app.auth.screens.AuthScreenNoOp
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

/**
 * Asks additionalScreenUseCase for a screen off the normal next/back path and applies the result
 * like a navigation.
 */
fun MssuViewModel.onAdditionalScreenClick (
    screenUserInput: ScreenUserInput
) {
    viewModelScope.launch(analyticsTracker.io) {
        // Nothing happens until a screen has been shown, since its type and params are needed for
        // the request.
        val currentScreenData = screenState.d() ?: return@launch

        Logger.log(
            LogCategory.LEGACY_KT,
            "MssuViewModel",
            "onAdditionalScreenClick(): screenUserInput = $screenUserInput",
            null
        )

        // The shown screen's params are added to the input before it is sent.
        screenUserInput += currentScreenData.mssuScreenData.params

        when (val result = additionalScreenUseCase(
            MoveToAdditionalScreenParams(
                screenType = currentScreenData.mssuScreenData.screenType,
                screenUserInput = screenUserInput,
                ocularContext = ocularContext.toAnalyticsContext()
            )
        )) {
            is Success -> when (val value = result.value) {
                is AuthScreenError -> {
                    errorState.i(value)
                }

                is AuthScreenNoOp -> {
                    Logger.logError("MoveToAdditionalScreen: nothing was done")
                }

                is LoginScreenState -> {
                    val mssuSubmitLabel = screenMapper.map(params = value.screenData)
                    screenState.i(
                        AnimatedMssuScreenData(
                            mssuScreenData = screenStateMapper.map(params = value),
                            direction = directionOf(
                                oldScreenId = currentScreenData.mssuScreenData.screenType,
                                newScreenId = value.screenId
                            ),
                            isFullScreen = flagMapper.map(params = value.screenData)
                        )
                    )
                    // Unlike onNextClick, this path resets the next flag and the button's loading
                    // state itself when the new screen arrives.
                    nextEnabledState.i(false)
                    loadingState.i(MssuBottomButtonState(mssuSubmitLabel, isShowButtonLoadingState = false))
                    isTransitioning = false

                    currentScreenInfo = mssuSubmitLabel
                    currentScreenId = value.screenData
                }
            }

            is Failure -> {
                // Errors are saved on the main dispatcher. No button state is changed on failure
                // here.
                withContext(analyticsTracker.main) {
                    saveError(result = result)
                }
            }
        }
    }
}
