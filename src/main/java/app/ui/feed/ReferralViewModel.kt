package app.ui.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.command.TopDisplayTemplateParser
import app.common.navigation.TorveRaEventType
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.di.AnalyticsParams
import app.flow.ScreenState
import app.flow2.CoroutineDispatcherProvider
import app.common.bottomsheet.StateDispatcher
import app.usecase.AdditionalInfoContinuation
import com.pelnono.analytics.model.OcularAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presence of this key in saved state marks that a load has already been started once.
 */
private const val STATE_INITIALIZED_KEY = "state:is_initialized"

/**
 * View model for the referral offers screen
 */
class ReferralViewModel(
    val savedStateHandle: SavedStateHandle,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val getUserProfileAsFlowUseCase: AnalyticsParams,
    globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : ViewModel() {

    /**
     * Starts in loading so the screen never shows empty before the first fetch.
     */
    val mutableState = MutableStateFlow(ScreenState(viewState = LoadingViewState()))
    val state = mutableState

    val mutableEvents = MutableLiveData<Global>()
    val events = mutableEvents

    var loadJob: Job? = null

    /**
     * Retry always forces a refresh; the error handler only acts while the state is loaded.
     */
    val errorHandler = globalComposeErrorHandlerFactory.create(
        supportedStatePredicate = { it is LoadedViewState },
        retryAction = { fetchProfile(false) },
        mainMenuAction = { mutableEvents.value = TopDisplayTemplateParser.toGlobal(TorveRaEventType) },
        stateUpdater = { mutableState.emit(it) },
        commandHandler = { command ->
            withContext(coroutineDispatcherProvider.main) {
                // Posted on main because LiveData values must be set there.
                mutableEvents.value = TopDisplayTemplateParser.toGlobal(command)
            }
        },
        snackbarLoginButtonClicked = ::onSnackbarLoginButtonClicked,
        snackbarActivateButtonClicked = ::onSnackbarActivateButtonClicked
    )

    init {
        // restore state if needed
        if (savedStateHandle.contains(STATE_INITIALIZED_KEY)) {
            // After process restore the fragment gets a non-null bundle and skips its own fetch,
            // so the reload happens here without forcing a refresh.
            fetchProfile(true)
        }
    }

    /**
     * Fetch user profile data
     */
    fun fetchProfile(restored: Boolean) {
        // Cancelling the previous load keeps two collections from writing state at once.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Loading is set inside the job, so a cancelled job never leaves a stale loading write
            // behind.
            mutableState.update { it.withViewState(LoadingViewState()) }

            getUserProfileAsFlowUseCase.load(
                AdditionalInfoContinuation(),
                forceRefresh = !restored
            ).collect(StateDispatcher(this@ReferralViewModel))
        }
        // Set right after launching, before the load finishes, so a restore after a failed load
        // still triggers a fetch.
        savedStateHandle.set(STATE_INITIALIZED_KEY, true)
    }

    fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
        viewModelScope.launch {
            loadCommand(ocularAction.toString(), this@ReferralViewModel)
        }
    }

    fun onSnackbarActivateButtonClicked() {
        viewModelScope.launch {
            sendReferralAnalytics(this@ReferralViewModel)
        }
    }
}
