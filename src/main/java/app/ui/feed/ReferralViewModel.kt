/*
 * Observes the signed-in user's profile as a flow and turns each result into one view state for
 * the referral offers screen. That state is an offer card linking to the referral codes page, an
 * empty view with a refresh button, or error content written by the shared error handler. State
 * lives in a MutableStateFlow of ScreenState, while navigation goes out as Global events that the
 * fragment observes. A saved-state flag, written on every fetch, lets a recreated instance start
 * fetching again by itself.
 */
package app.ui.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.navigation.TorveRaEventType
import app.common.navigation.GlobalComposeErrorHandlerFactory
import usecase.UserRepositoryFlowUseCase
import app.flow.ScreenState
import app.flow2.CoroutineDispatcherProvider
import app.lifecycle.SingleLiveEvent
import app.comment.model.ComponentType
import app.comment.model.CustomEmptyViewDisplayModel
import app.comment.model.GenericEmptyViewDisplayModel
import app.comment.model.RegularButtonDisplayModel
import app.common.navigation.OpenAccountActivation
import app.display.ImageResource
import app.display.ResourceId
import app.model.Authenticated
import app.paging2.Failure
import app.paging2.Success
import app.screen.globalError
import app.state.AuthenticationRequired
import com.tippingcanoe.hukd.R
import com.pelnono.analytics.model.OcularAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saved-state key whose presence marks that a fetch was already started, so a restored instance
 * refetches in init.
 */
private const val STATE_INITIALIZED_KEY = "state:is_initialized"

/**
 * View model for the referral offers screen
 */
class ReferralViewModel(
    val savedStateHandle: SavedStateHandle,
    val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    val getUserProfileAsFlowUseCase: UserRepositoryFlowUseCase,
    globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory,
) : ViewModel() {

    val mutableState = MutableStateFlow(ScreenState(content = LoadingViewState()))
    val state = mutableState

    val mutableEvents = SingleLiveEvent<Global>()
    val events = mutableEvents

    /**
     * Holds the running collection so a new fetch can cancel it; it stays null until the first
     * fetch.
     */
    var loadJob: Job? = null

    /**
     * The error handler writes its error content into the same state flow, retries through
     * fetchProfile(false) and sends back as a TorveRaEventType event; the snackbar buttons route
     * to the methods below.
     */
    val errorHandler = globalComposeErrorHandlerFactory.create(
        onErrorShown = {},
        onRefreshClicked = { fetchProfile(false) },
        onBackClicked = { mutableEvents.value = Global(TorveRaEventType) },
        updateContent = { content -> mutableState.update { it.withViewState(content) } },
        sendViewEvent = {},
        onSnackbarLoginButtonClicked = ::onSnackbarLoginButtonClicked,
        onSnackbarActivateButtonClicked = ::onSnackbarActivateButtonClicked
    )

    init {
        // restore state if needed
        if (savedStateHandle.contains(STATE_INITIALIZED_KEY)) {
            // The SavedStateHandle keeps the flag across process death, so this reloads data the
            // fragment will not request, since its savedInstanceState is then non-null.
            fetchProfile(true)
        }
    }

    /**
     * Fetch user profile data
     */
    fun fetchProfile(restored: Boolean) {
        // Cancelling first keeps a single collector; without it, an older flow could keep
        // overwriting the state after a refresh.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(coroutineDispatcherProvider.default) {
            // Each fetch, including retries, shows loading before the first emission.
            mutableState.update { it.withViewState(LoadingViewState()) }

            // The stored signed-in user (the R8 collector StateDispatcher's referral kind, in place): its
            // referral codes page link makes the screen's offer, no link the empty view, nobody
            // signed in or a failure the error form.
            getUserProfileAsFlowUseCase.observe(Unit).collect { result ->
                when (result) {
                    is Success -> {
                        // Any value that is not Authenticated counts as nobody signed in.
                        val user = result.value as? Authenticated
                        val link = user?.linkToProfileReferralCodesPage
                        when {
                            // The error handler gets the current screen state plus
                            // AuthenticationRequired and decides the content it writes back.
                            user == null -> errorHandler.handle(mutableState.value, AuthenticationRequired)
                            // Example: a signed-in user whose link is null gets the no-content
                            // empty view, and its refresh button calls fetchProfile(false) again.
                            link == null -> mutableState.update {
                                it.withViewState(
                                    EmptyViewState(
                                        GenericEmptyViewDisplayModel(
                                            ResourceId(R.string.empty_description_no_content),
                                            RegularButtonDisplayModel(ComponentType.COLORED, ResourceId(R.string.empty_button_refresh), onClicked = { fetchProfile(false) })
                                        )
                                    )
                                )
                            }
                            else -> mutableState.update {
                                // The button captures this emission's link, so a later emission
                                // builds a new card with its own link.
                                it.withViewState(
                                    LoadedViewState(
                                        CustomEmptyViewDisplayModel(
                                            ImageResource(R.drawable.emptyview_referral_offers),
                                            ResourceId(R.string.referral_offer_list_web_redirection_title),
                                            ResourceId(R.string.referral_offer_list_web_redirection_subtitle),
                                            RegularButtonDisplayModel(
                                                ComponentType.COLORED,
                                                ResourceId(R.string.referral_offer_list_web_redirection_button),
                                                onClicked = { onUrlClicked(link) }
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                    is Failure -> errorHandler.handle(mutableState.value, result.globalError())
                }
            }
        }
        // Set right after launching, not on success, so even a failed or cancelled fetch marks the
        // instance for a refetch on restore.
        savedStateHandle.set(STATE_INITIALIZED_KEY, true)
    }

    /** The offer's button: opens the user's referral codes page (StringCommandLambda's command). */
    fun onUrlClicked(url: String) {
        viewModelScope.launch {
            loadCommand(url, this@ReferralViewModel)
        }
    }

    /** The log-in snackbar button: the login screen with this screen's context (ReferralAnalyticsLambda's command). */
    fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
        viewModelScope.launch {
            sendReferralAnalytics(this@ReferralViewModel)
        }
    }

    fun onSnackbarActivateButtonClicked() {
        mutableEvents.value = Global(OpenAccountActivation)
    }
}
