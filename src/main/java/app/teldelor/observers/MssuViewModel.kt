/*
 * Holds the state of a multi-screen flow and moves between its screens through injected use cases.
 * initialize loads the first screen, and onNextClick, onBackClick and onAdditionalScreenClick each
 * read screenState, call a use case, then post the result. Each result ends one of three ways: a
 * redirect becomes an event, a LoginScreenState replaces screen, button and tracking fields, and a
 * failure goes to saveError. The work runs on the provider's I/O dispatcher and publishes through
 * postValue, so observers get updates on the main thread. initialize must run first, because the
 * other handlers read the lateinit ocularContext.
 */
package app.teldelor.observers

import app.auth.screens.RedirectScreen
import app.auth.screens.SignupScreen
import app.state.GlobalError
import app.auth.screens.LoginScreenState
import app.auth.screens.ScreenUserInput
import app.flow2.CoroutineDispatcherProvider
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.screen2.ConfirmationStateCheck
import app.screen2.ScreenListItemMapper
import app.screen2.ScreenStateMapper
import app.threaddetail2.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mssu.AnimatedMssuScreenData
import mssu.MssuBottomButtonState
import mssu.MssuDirection
import mssu.MssuSubmitLabel
import navigation.AdditionalScreenNavigator
import navigation.LogInUseCase
import navigation.MoveToFirstScreenParams
import navigation.MoveToNextScreenParams
import navigation.SocialProvider
import navigation.ScreenNavigator
import navigation.StartFlowUseCase
import tracking.toAnalyticsContext
import androidx.lifecycle.MutableLiveData
import app.lifecycle.SingleLiveEvent
import auth.ResultEvent

/**
 * The use cases and mappers are internal so the extension handlers for back and additional-screen
 * taps can use them; analyticsTracker supplies the io and main dispatchers.
 */
class MssuViewModel(
    private val screenRepository: StartFlowUseCase,
    private val loadScreenUseCase: LogInUseCase,
    internal val additionalScreenUseCase: AdditionalScreenNavigator,
    internal val previousScreenUseCase: ScreenNavigator,
    internal val screenStateMapper: ScreenStateMapper,
    internal val screenMapper: ScreenListItemMapper,
    internal val flagMapper: ConfirmationStateCheck,
    internal val analyticsTracker: CoroutineDispatcherProvider
) : ViewModel() {

    internal var isTransitioning = false

    /**
     * Holds the screen data of the last shown screen; it is null until the first screen loads, and
     * onBackClick needs it.
     */
    internal var currentScreenId: SignupScreen? = null
    /**
     * Button state: the submit label plus a loading flag, shown while a next request is in flight.
     */
    val loadingState = MutableLiveData<MssuBottomButtonState>()
    /**
     * The displayed screen with its animation direction; every handler drops its tap while this is
     * null.
     */
    val screenState = MutableLiveData<AnimatedMssuScreenData>()
    val nextEnabledState = MutableLiveData<Boolean>()
    /**
     * One flag per social provider; onNextClick posts false to the matching one when its request
     * ends.
     */
    val nextStepZeroState = MutableLiveData<Boolean>()
    val nextStepOneState = MutableLiveData<Boolean>()
    val nextStepTwoState = MutableLiveData<Boolean>()
    val events = SingleLiveEvent<ResultEvent>()
    val errorState = MutableLiveData<GlobalError>()

    /**
     * The default label until a loaded screen replaces it; every successful transition overwrites
     * it.
     */
    internal var currentScreenInfo: MssuSubmitLabel =
        MssuSubmitLabel(null, R.drawable.transparent_square_24dp, 8)

    /**
     * Set by initialize, and read by every handler when it builds its analytics context.
     */
    lateinit var ocularContext: OcularContext

    fun initialize(startOnSignup: Boolean, ocularContext: OcularContext) {
        // The coroutine is launched before ocularContext is assigned below; the first-screen
        // request does not read it.
        viewModelScope.launch(analyticsTracker.io) {
            Logger.log(
                LogCategory.LEGACY_KT,
                "MssuViewModel",
                "init(): startOnSignup = $startOnSignup",
                null
            )

            // The start parameter chooses which screen the flow opens on; there is no current
            // depth yet.
            when (val result = screenRepository(
                MoveToFirstScreenParams(startOnSignup = startOnSignup)
            )) {
                is Success -> when (val value = result.value) {
                    is RedirectScreen -> {
                        events.postValue(ResultEvent(value.success))
                    }

                    is LoginScreenState -> {
                        val mssuSubmitLabel = screenMapper.map(input = value.screenData)
                        val screenId = value.screenId
                        // Both ids are the same screen, so directionOf always returns INIT for the
                        // first screen.
                        screenState.postValue(
                            AnimatedMssuScreenData(
                                mssuScreenData = screenStateMapper.map(input = value),
                                mssuAnimationType = directionOf(screenId, screenId),
                                mssuToolbarBackButtonEnabled = flagMapper.map(input = value.screenData)
                            )
                        )
                        // The first screen's button starts out not loading.
                        loadingState.postValue(
                            MssuBottomButtonState(
                                mssuSubmitLabel = mssuSubmitLabel,
                                loading = false
                            )
                        )

                        currentScreenInfo = mssuSubmitLabel
                        currentScreenId = value.screenData
                    }
                }

                is Failure -> {
                    withContext(analyticsTracker.main) {
                        saveError(result = result)
                    }
                }
            }
        }
        // Assigned synchronously, so it is set before initialize returns, even though the
        // coroutine may still be running.
        this.ocularContext = ocularContext
    }

    fun onNextClick(
        screenName: String,
        screenUserInput: ScreenUserInput,
        calledFrom: SocialProvider
    ) {
        viewModelScope.launch(analyticsTracker.io) {
            // Returns early if no screen has been delivered; the button state is left unchanged.
            val currentScreenData = screenState.value ?: return@launch
            // Captures the button state before the loading update so a failure can restore it; it
            // may be null.
            val lastState = loadingState.value
            // Only email submits show loading on the button. A null lastState has no label to
            // reuse, so this step is skipped.
            if (calledFrom == SocialProvider.EMAIL && lastState != null) {
                loadingState.postValue(
                    MssuBottomButtonState(
                        mssuSubmitLabel = lastState.mssuSubmitLabel,
                        loading = true
                    )
                )
                // Posts true while the email request runs; a failure resets it to false.
                nextEnabledState.postValue(true)
            }

            Logger.log(LogCategory.LEGACY_KT, "MssuViewModel", "onNextClick(): screenName = $screenName", null)
            Logger.log(LogCategory.LEGACY_KT, "MssuViewModel", "onNextClick(): screenUserInput = $screenUserInput", null)
            Logger.log(LogCategory.LEGACY_KT, "MssuViewModel", "onNextClick(): calledFrom = $calledFrom", null)

            // Runs before the params are built so the request carries this input object after the
            // merge.
            screenUserInput.mergeFrom(currentScreenData.mssuScreenData.params)

            // screenName and calledFrom go with the request in addition to the depth and input the
            // other handlers send.
            when (val result = loadScreenUseCase(
                MoveToNextScreenParams(
                    calledFrom = calledFrom,
                    currentDepth = currentScreenData.mssuScreenData.screenType,
                    screenName = screenName,
                    userInput = screenUserInput,
                    ocularContext = ocularContext.toAnalyticsContext()
                )
            )) {
                is Success -> when (val value = result.value) {
                    is RedirectScreen -> {
                        events.postValue(ResultEvent(value.success))
                    }

                    is LoginScreenState -> {
                        val mssuSubmitLabel = screenMapper.map(input = value.screenData)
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
                        // The new screen's button, no longer loading, as the back and additional-screen
                        // paths set it.
                        loadingState.postValue(MssuBottomButtonState(mssuSubmitLabel, loading = false))
                        currentScreenInfo = mssuSubmitLabel
                        isTransitioning = false
                        currentScreenId = value.screenData
                    }
                }

                is Failure -> {
                    // The error goes to saveError first; the button reset below then runs back on
                    // the I/O dispatcher.
                    withContext(analyticsTracker.main) {
                        saveError(result = result)
                    }

                    nextEnabledState.postValue(false)
                    // Restores the button captured before loading; if there was none, this posts
                    // null.
                    loadingState.postValue(lastState)
                }
            }
            // Runs after every outcome, including redirects and failures, so the tapped provider's
            // flag always ends up false; email has no flag.
            when(calledFrom) {
                SocialProvider.APPLE -> nextStepZeroState.postValue(false)
                SocialProvider.FACEBOOK -> nextStepOneState.postValue(false)
                SocialProvider.GOOGLE -> nextStepTwoState.postValue(false)
                SocialProvider.EMAIL -> {}
            }
        }
    }

    // Picks the transition animation direction by comparing the screen ids.
    internal fun directionOf(oldScreenId: Int, newScreenId: Int): MssuDirection {
        // For example, old 2 and new 5 gives FORWARD, old 5 and new 2 gives BACKWARD, and equal
        // ids give INIT.
        return if (newScreenId > oldScreenId) {
            MssuDirection.FORWARD
        } else if (newScreenId < oldScreenId) {
            MssuDirection.BACKWARD
        } else {
            MssuDirection.INIT
        }
    }

}
