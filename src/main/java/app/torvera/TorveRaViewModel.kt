/*
 * Holds the screen state for the daily picks screen and runs its use cases on the IO dispatcher.
 * The state starts as a loading ScreenState. Within this class, the state changes through the
 * error handler built at construction. Its callbacks reload data, run the onboarding reset, set
 * new content, post icon events and handle the snackbar buttons. Only one load runs at a time
 * through job. When the view model is cleared, the unread counter is reset on the application
 * scope.
 */
package app.torvera

import app.tracking.EventTracker
import app.common.navigation.GlobalComposeErrorHandler
import androidx.lifecycle.SavedStateHandle
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnono.analytics.model.OcularAction
import app.flow2.CoroutineDispatcherProvider
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.list.StableIdRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.merge.OnboardingHandler
import app.privacy.SetUserZalleTorUseCase
import app.flow.ScreenState
import cylelia.IconState
import lorlaza.LorlazaFetcher
import notifications.lorlaza.OnboardingStep
import app.merge.OnboardingActionHandler
import unread.SaveDailyPicksUnreadCounter

class TorveRaViewModel(
    savedStateHandle: SavedStateHandle,
    private val applicationScope: CoroutineScope,
    val dispatcherProvider: CoroutineDispatcherProvider,
    private val getTorveRaSubscriptionState: LorlazaFetcher,
    val toggleLorlazaNotificationsSubscriptionState: OnboardingHandler,
    private val saveTorveRaUnreadCounter: SaveDailyPicksUnreadCounter,
    private val saveUserZalleTor: SetUserZalleTorUseCase,
    private val setTorveRaSubscriptionState: OnboardingActionHandler,
    val resetTorveRaOnboardingIfNeeded: OnboardingHandler,
    val analyticsDispatcher: EventTracker,
    private val uniqueIdProvider: StableIdRegistry,
    globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory
) : ViewModel() {

    /**
     * Written only by the error handler callback; nothing in this class reads it.
     */
    private val _events = MutableLiveData<IconState>()

    private val _state = MutableStateFlow(ScreenState(content = LoadingState()))
    val state = _state

    private val _snackbarEvents = SingleLiveEvent<BaseEvent>()
    val snackbarEventsFlow = _snackbarEvents

    private var job: Job? = null
    /**
     * Read once at construction; null when the saved state has no such key.
     */
    val extraTrackingInformation: String? = savedStateHandle["state:extra_tracking_information"]

    /** Cancels a running load before starting a new one. */
    fun reloadTorveRa() {
        job?.cancel(null)
        // Replacing the reference lets the next reload cancel this one; cancelling an already
        // finished job has no effect.
        job = viewModelScope.launch(dispatcherProvider.io) {
            getTorveRaSubscriptionState.loadDeals(Unit)
        }
    }

    fun launchInitialLoad() {
        // Not stored in job, so reloadTorveRa never cancels it.
        viewModelScope.launch(dispatcherProvider.io) {
            resetTorveRaOnboardingIfNeeded.handle(Unit)
        }
    }

    fun onSnackbarActivateButtonClicked() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Runs in viewModelScope, so it is cancelled if the view model is cleared first.
            setTorveRaSubscriptionState.execute(OnboardingStep.SUBSCRIBED)
        }
    }

    fun onSnackbarLoginButtonClicked(action: OcularAction) {
        analyticsDispatcher.dispatch(action)
    }

    // Runs on the application scope so that it outlives this view model.
    override fun onCleared() {
        applicationScope.launch(dispatcherProvider.io) {
            saveTorveRaUnreadCounter.resetCounterToZero()
        }
    }

    /**
     * Property initializers run in order, so _state and _events already exist here. The first
     * callback does nothing, and the rest reload, run the initial load, replace the state content,
     * post icon events, and forward the login and activate snackbar buttons.
     */
    val errorHandler: GlobalComposeErrorHandler = globalComposeErrorHandlerFactory.create(
        { },
        { reloadTorveRa() },
        { launchInitialLoad() },
        { _state.value = ScreenState(content = it) },
        { _events.value = it },
        ::onSnackbarLoginButtonClicked,
        ::onSnackbarActivateButtonClicked
    )
}
