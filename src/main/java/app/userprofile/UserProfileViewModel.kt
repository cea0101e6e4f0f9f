/*
 * Drives the user profile screen. A StateFlow of ProfileUiState, which starts in loading, carries
 * what to draw, and a LiveData carries one-off events such as navigation, share and report. Loads
 * run the presenter on the IO dispatcher and replace the whole state. Follow, unfollow, ignore and
 * unignore each call their use case and then reload with a forced refresh. Every load saves the
 * user id and history flag to SavedStateHandle, so a recreated view model reloads the same user.
 */
package app.userprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.FetchUserProfileActivityPresenter
import app.common.navigation.GlobalComposeErrorHandlerFactory
import app.common.navigation.NavigationBack
import app.common.navigation.OpenUrl
import app.comment.model.ErrorEmptyViewDisplayModel
import app.flow.ProfileUiState
import app.flow2.CoroutineDispatcherProvider
import app.user.usecase.FollowUserUseCaseImpl
import app.user.usecase.IgnoreUserUseCaseImpl
import app.user.usecase.ReportUserActionImpl
import app.user.usecase.UnfollowUserUseCaseImpl
import app.user.usecase.UnignoreUserUseCaseImpl
import com.pelnono.analytics.model.OcularAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getUserProfileData: FetchUserProfileActivityPresenter,
    internal val reportUser: ReportUserActionImpl,
    private val ignoreUser: IgnoreUserUseCaseImpl,
    private val unignoreUser: UnignoreUserUseCaseImpl,
    private val followUserUseCase: FollowUserUseCaseImpl,
    private val unfollowUserUseCase: UnfollowUserUseCaseImpl,
    globalComposeErrorHandlerFactory: GlobalComposeErrorHandlerFactory
) : ViewModel() {

    /**
     * Kept so each new load cancels the previous one, and an older response can't overwrite a
     * newer user's state.
     */
    private var loadUserJob: Job? = null
    /**
     * Each action keeps its own job, and a call made while that job is still active is dropped, so
     * repeated taps send one request.
     */
    private var followUserJob: Job? = null
    private var unfollowUserJob: Job? = null
    private var reportUserJob: Job? = null
    private var ignoreUserJob: Job? = null
    private var unignoreUserJob: Job? = null

    /**
     * Starts with LoadingLoyaltyState as content, so the report, ignore and unignore menu items
     * stay hidden until a profile loads.
     */
    private val uiState = MutableStateFlow(ProfileUiState(null, LoadingLoyaltyState()))
    val state: StateFlow<ProfileUiState> = uiState
    internal val uiStateFlow: MutableStateFlow<ProfileUiState> get() = uiState

    /**
     * Assigned through value, which must run on the main thread; code on other dispatchers
     * switches to main first.
     */
    internal val events = MutableLiveData<Any>()
    val eventsLiveData: LiveData<Any> = events

    /**
     * The callbacks are passed by position, so their order must match the factory's parameters.
     * The retry lambda reads userId only when it runs, which is why it can be built before init
     * assigns userId.
     */
    val composeErrorHandler = globalComposeErrorHandlerFactory.create(
        {},
        { loadUser(userId, askForHistoryItem, true) },
        { events.value = GlobalCommand(NavigationBack) },
        { uiState.value = uiState.value.copy(content = ErrorLoyaltyState(ErrorEmptyViewDisplayModel())) },
        {},
        ::onSnackbarLoginButtonClicked,
        ::onSnackbarActivateButtonClicked,
    )

    /**
     * Neither property has an initializer; each init branch assigns both, and afterwards only
     * loadUser changes them.
     */
    var userId: Long
        private set
    var askForHistoryItem: Boolean
        private set

    init {
        // A saved user id means the screen is restored and loads right away.
        if (savedStateHandle.contains("state:user_id")) {
            // Each !! throws if its key is absent or null; a restored screen always reloads with
            // forceRefresh true.
            userId = savedStateHandle.get<Long>("state:user_id")!!
            askForHistoryItem = savedStateHandle.get<Boolean>("state:ask_for_history_item")!!
            loadUser(userId, askForHistoryItem, true)
        } else {
            // A fresh screen only reads the default arguments, and nothing loads until loadUser is
            // called.
            userId = savedStateHandle.get<Long>("state:default_user_id")!!
            askForHistoryItem = savedStateHandle.get<Boolean>("state:default_ask_for_history_item")!!
        }
    }

    fun loadUser(userId: Long, askForHistoryItem: Boolean, forceRefresh: Boolean) {
        loadUserJob?.cancel()
        loadUserJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
            // The presenter returns a complete ProfileUiState, which replaces the current one
            // outright.
            uiState.value = getUserProfileData(userId, askForHistoryItem, forceRefresh)
        }
        // Saved before the coroutine finishes, so a retry or restore right after this call targets
        // the new user: loadUser(42, false, false) stores 42, and a recreated view model then
        // calls loadUser(42, false, true).
        savedStateHandle["state:user_id"] = userId
        savedStateHandle["state:ask_for_history_item"] = askForHistoryItem
        this.userId = userId
        this.askForHistoryItem = askForHistoryItem
    }

    fun followUser() {
        val job = followUserJob
        if (job == null || !job.isActive) {
            followUserJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
                followUserUseCase(userId)
                // Reloads with forceRefresh true, so the screen shows the profile as it is after
                // the follow.
                uiState.value = getUserProfileData(userId, askForHistoryItem, true)
            }
        }
    }

    fun onReportUserClicked() {
        // Only the loaded state carries the user name; while loading or after an error, the click
        // does nothing.
        val loaded = state.value.content as? LoadedLoyaltyState
        if (loaded != null) {
            events.value = ReportUserEvent(loaded.content.userName, userId)
        }
    }

    fun unfollowUser() {
        val job = unfollowUserJob
        if (job == null || !job.isActive) {
            unfollowUserJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
                unfollowUserUseCase(userId)
                uiState.value = getUserProfileData(userId, askForHistoryItem, true)
            }
        }
    }

    /** The loaded profile, or null while loading or after an error (the menu's share / open in browser read it). */
    val loadedState: LoadedLoyaltyState?
        get() = state.value.content as? LoadedLoyaltyState

    fun unignoreUser() {
        val job = unignoreUserJob
        // Ignores repeat taps while an unignore request is still running.
        if (job == null || !job.isActive) {
            unignoreUserJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
                unignoreUser.invoke(userId)
                uiState.value = getUserProfileData(userId, askForHistoryItem, true)
            }
        }
    }

    /**
     * The "ignore" menu item. No confirmation dialog of this screen's event family exists in this version, so the
     * ignore runs at once, one request at a time, as unignoreUser does.
     */
    fun showIgnoreUserDialog() {
        val job = ignoreUserJob
        if (job == null || !job.isActive) {
            ignoreUserJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
                ignoreUser.invoke(userId)
                uiState.value = getUserProfileData(userId, askForHistoryItem, true)
            }
        }
    }

    /** The "open in browser" item: the fragment hands the command to the global handler (outside the app). */
    fun openUrl(url: String) {
        events.value = GlobalCommand(OpenUrl(url, false))
    }

    fun shareUrl(url: String, title: String) {
        // ShareUserProfile takes the title first and the url second, the reverse of this method's
        // parameters.
        events.value = ShareUserProfile(title, url)
    }

    private fun onSnackbarLoginButtonClicked(ocularAction: OcularAction) {
        // Runs in viewModelScope, so the continuation is cancelled if the view model is cleared.
        viewModelScope.launch { loadUserProfileContinuation(this@UserProfileViewModel) }
    }

    private fun onSnackbarActivateButtonClicked() {
        // The activate action retries the current user with a forced refresh.
        loadUser(userId, askForHistoryItem, true)
    }

}
