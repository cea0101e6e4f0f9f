package logout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.CoroutineDispatcherProvider
import app.logout.LogOutUseCase
import emptystate.BaseState
import emptystate.LoadingPlaceholder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * DRAFT (logout-11, round 11; not compiled): the logout screen's view model, as the first-commit
 * logout/ files use it (LogoutStateCollector, LogoutRetryAction, LogoutBackPressHandler).
 *
 * It logs the user out as soon as it is made and again on retry. [userName] is what the screen
 * shows under "You have been logged out": the reason LogoutActivity was started with (SyncableTask's
 * server message, MainActivity's logout_standard_message); with none, a successful logout closes the
 * screen with RESULT_OK (clearLogoutData) and back closes it cancelled.
 * Waits on: app.logout.LogOutUseCase (ProviderFactory case 19 builds it from CleanAfterLogOutUseCase,
 * IsUserAuthenticatedUseCase, AuthenticatedUserRepository; CleanAfterLogOutUseCase (DependencyFactory2
 * createUpdatePushTokenUseCase) needs app.logout.UpdatePushTokenUseCase and app.bridge.
 * CleanAfterLogOutBridge (missing) and app.usecase.UserRepositoryImpl (out)). Made by
 * logout.LoginActivityRegistry(logOutUseCase, dispatchers) (SwitchingProvider case 23; missing: the
 * ViewModelProvider.Factory the activity injects).
 */
class LogoutStore(
    val logOutUseCase: LogOutUseCase,
    val userName: String?,
    val dispatchers: CoroutineDispatcherProvider,
) : ViewModel() {

    /** What the screen shows: loading, the logged-out state, or an error with retry. */
    val state = MutableStateFlow<BaseState>(LoadingPlaceholder.INSTANCE)

    /** Where to go next (Home, Close(success)); LogoutNavigationHandler observes it. */
    val stateLiveData = MutableLiveData<NavEvent>()

    init {
        logoutRetry()
    }

    /** (Re)runs the logout, showing the loading state until it ends. */
    fun logoutRetry() {
        state.value = LoadingPlaceholder.INSTANCE
        viewModelScope.launch { LogoutStateCollector(this@LogoutStore).collect() }
    }
}

/** After a logout with nothing to show: the screen closes and reports success to its caller. */
internal fun clearLogoutData(store: LogoutStore) {
    store.stateLiveData.value = Close(true)
}
