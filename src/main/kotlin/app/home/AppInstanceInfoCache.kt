package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.session.AuthenticatedUserRepository
import app.model.AnonymousUser
import app.model.AuthState
import app.paging2.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The signed-in state of this app instance, kept from the stored session for the screens: its
 * current value and its changes. Anonymous until the stored session has been read.
 */
class AppInstanceInfoCache(repository: AuthenticatedUserRepository, scope: CoroutineScope) {
    private val authState = MutableLiveData<AuthState>(AnonymousUser)

    val authStateLiveData: LiveData<AuthState>
        get() = authState

    init {
        scope.launch {
            repository.observeUsers().collect { result ->
                // A failed read keeps the last known state.
                if (result is Success) authState.postValue(result.value as AuthState)
            }
        }
    }

    fun getAuthState(): AuthState = authState.value ?: AnonymousUser
}
