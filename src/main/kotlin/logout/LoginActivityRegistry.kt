package logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY
import app.flow2.CoroutineDispatcherProvider
import app.logout.LogOutUseCase

/**
 * The logout screen's view model factory (the ViewModelProvider.Factory LogoutActivity is given):
 * makes a [LogoutStore] over [logOutUseCase], with the reason to show taken from the requesting
 * fragment's arguments ([LogoutStore.ARG_USER_NAME]).
 */
class LoginActivityRegistry(
    private val logOutUseCase: LogOutUseCase,
    private val dispatchers: CoroutineDispatcherProvider,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val userName = extras[DEFAULT_ARGS_KEY]?.getString(LogoutStore.ARG_USER_NAME)
        return LogoutStore(logOutUseCase, userName, dispatchers) as T
    }
}
