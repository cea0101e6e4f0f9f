/*
 * Drives the points-and-rewards screen. A MutableStateFlow holds the ScreenState, which starts
 * with a titled top bar and PointsAndRewardsLoading content, and is exposed read-only as uiState.
 * updateLoading runs setLoadingAction in the background, which writes loaded content into the
 * state or hands failures to errorHandler, and the handler's refresh callback calls updateLoading
 * again. Back and snackbar button clicks post navigation objects to a SingleLiveEvent for the
 * screen to observe. The screen-view event is sent only when init is called.
 */
package app.userprofile

import androidx.lifecycle.SavedStateHandle
import app.lifecycle.SingleLiveEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.model.PepperTopAppBarDisplayModel
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.display.ResourceId
import app.flow.ScreenState
import app.common.navigation.NavigationBack
import app.common.navigation.OpenAccountActivation
import app.common.navigation.OpenMssu
import app.flow2.CoroutineDispatcherProvider
import app.tracking.EventTracker
import com.pelnono.analytics.model.OcularAction
import com.pelnono.analytics.model.OcularContext
import com.tippingcanoe.hukd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import usecase.UserRepositoryFlowUseCase

class PointsAndRewardsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    internal val getAuthenticatedUserAndTierLevelInfo: UserRepositoryFlowUseCase,
    @JvmField
    internal val analyticsDispatcher: EventTracker,
    globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : ViewModel() {

    /**
     * Used once as the seed of uiStateFlow; the top bar's back action routes to onBackClicked.
     */
    private fun initialUiState() = ScreenState(
        topAppBar = PepperTopAppBarDisplayModel(
            title = ResourceId(R.string.loyalty_program_points_and_rewards_header_title),
            onBackClicked = this::onBackClicked,
        ),
        content = PointsAndRewardsLoading,
    )

    private val uiStateFlow = MutableStateFlow(initialUiState())
    /** The programme's rewards as stored with the signed-in user (set by PointsAndRewardsViewModelFactory). */
    var rewards: kotlinx.coroutines.flow.Flow<List<LoyaltyReward>> = kotlinx.coroutines.flow.emptyFlow()
    val uiState: StateFlow<ScreenState> = uiStateFlow
    /** The same state, writable: StateCollector forwards each collected screen state into it. */
    internal val mutableViewState: MutableStateFlow<ScreenState> get() = uiStateFlow

    internal fun updateState(state: ScreenState.() -> ScreenState) {
        uiStateFlow.update(state)
    }

    private val snackbarChannel = SingleLiveEvent<Any>()
    val snackbarEvents = snackbarChannel

    /**
     * Holds the running load so that a new load can replace it.
     */
    private var job: Job? = null
    fun updateLoading(loading: Boolean) {
        // Cancelling first keeps at most one load collecting: two quick refreshes leave only the
        // second one running.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.Default) {
            setLoadingAction(loading)
        }
        // Once this flag is saved, a view model recreated from the saved state starts loading in
        // its init block.
        savedStateHandle["state:is_initialized"] = true
    }

    /**
     * Defaults to true when the saved state holds no value for this key.
     */
    private var shouldSendScreenViewTrackingPixel: Boolean =
        savedStateHandle.get<Boolean>("state:should_send_screen_view_tracking_pixel") ?: true

    fun init() {
        viewModelScope.launch {
            initScreenAction()
        }
    }

    private fun onBackClicked() {
        snackbarChannel.value = NavigationBack
    }

    private fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
        // Opens the login flow with this screen's ocular context; the ocularAction argument is not
        // passed on.
        snackbarChannel.value = OpenMssu(createOcularContext())
    }

    private fun onSnackbarActivateButtonClicked() {
        snackbarChannel.value = OpenAccountActivation
    }

    /**
     * Its callbacks tie errors back to this view model. Refresh restarts loading, new content
     * replaces only the view state inside the current ScreenState, and the error-shown and
     * view-event callbacks do nothing.
     */
    internal val errorHandler = globalComposeErrorHandlerFactory.create(
        onErrorShown = {},
        onRefreshClicked = { updateLoading(loading = true) },
        onBackClicked = this::onBackClicked,
        updateContent = { content -> uiStateFlow.update { it.withViewState(content) } },
        sendViewEvent = {},
        onSnackbarLoginButtonClicked = this::onSnackbarLoginButtonClicked,
        onSnackbarActivateButtonClicked = this::onSnackbarActivateButtonClicked,
    )

    /**
     * Declared after errorHandler, so the handler exists before this load can use it. A fresh view
     * model without the saved flag waits for an explicit updateLoading call.
     */
    init {
        if (savedStateHandle.contains("state:is_initialized")) {
            updateLoading(loading = true)
        }
    }

    companion object {
        @JvmStatic
        fun createOcularContext() = OcularContext(
            JSONObject().put("screen_name", "points_and_rewards").toString(),
        )
    }
}
