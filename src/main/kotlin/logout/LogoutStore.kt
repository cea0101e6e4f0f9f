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
 * The logout screen's view model, as the logout/ files use it (LogoutStateCollector,
 * LogoutRetryAction, LogoutBackPressHandler). It logs the user out as soon as it is made and again
 * on retry. [userName] is what the screen shows under "You have been logged out": the reason
 * LogoutActivity was started with (the server's message when it rejected the session); with none,
 * a successful logout closes the screen with RESULT_OK (clearLogoutData) and back closes it
 * cancelled. Made by [LoginActivityRegistry].
 */
class LogoutStore(
    val logOutUseCase: LogOutUseCase,
    val userName: String?,
    val dispatchers: CoroutineDispatcherProvider,
) : ViewModel() {

    /** What the screen shows: loading, the logged-out state, or an error with retry. */
    val state = MutableStateFlow<BaseState>(LoadingPlaceholder.INSTANCE)

    /** Where to go next (Home, Close(success)); LogoutNavigationHandler observes it. */
    internal val stateLiveData = MutableLiveData<NavEvent>()

    init {
        logoutRetry()
    }

    /** (Re)runs the logout, showing the loading state until it ends. */
    fun logoutRetry() {
        state.value = LoadingPlaceholder.INSTANCE
        viewModelScope.launch { LogoutStateCollector(this@LogoutStore).collect() }
    }

    companion object {
        /** The argument (in the fragment's default arguments) that holds [userName]. */
        const val ARG_USER_NAME = "logout:user_name"
    }
}

/** After a logout with nothing to show: the screen closes and reports success to its caller. */
internal fun clearLogoutData(store: LogoutStore) {
    store.stateLiveData.value = Close(true)
}
