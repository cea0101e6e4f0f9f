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
 * The logout screen's view model (the injectors' view model map holds it under this class; made
 * from (logOutUseCase, dispatchers)). It logs the user out as soon as it is made and again on
 * retry. [userName] is what the screen shows under "You have been logged out": the reason
 * LogoutActivity was started with (the server's message when it rejected the session), which
 * LogoutFragment gives it; with none, a successful logout closes the screen with RESULT_OK
 * (clearLogoutData) and back closes it cancelled.
 */
class LogoutViewModel(
    val logOutUseCase: LogOutUseCase,
    val dispatchers: CoroutineDispatcherProvider,
) : ViewModel() {

    /** The reason shown on the logged-out screen; null for a logout the user asked for. */
    var userName: String? = null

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
        viewModelScope.launch { LogoutStateCollector(this@LogoutViewModel).collect() }
    }
}

/** After a logout with nothing to show: the screen closes and reports success to its caller. */
internal fun clearLogoutData(store: LogoutViewModel) {
    store.stateLiveData.value = Close(true)
}
