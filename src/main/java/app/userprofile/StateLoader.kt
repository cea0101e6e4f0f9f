package app.userprofile

import app.flow.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// Switches an initial view state to loading, then collects the user data.
class StateLoader(private val viewModel: LoyaltyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the initial state moves to loading, so a state that is already loaded or failed is
        // not overwritten.
        if ((viewModel.state.value as ScreenState).viewState == InitialContent) {
            (viewModel.mutableState as MutableStateFlow<ScreenState>).update { it.withViewState(LoadingState()) }
        }
        val userData = viewModel.userRepository.observe(Unit, true)
        // The collect call suspends for as long as the repository keeps emitting, so code placed
        // after it will not run until that flow ends.
        // Each result (the user, or the failure to read it) is handed on through the view model's ui state.
        userData.collect { viewModel.mutableUiStateLiveData.postValue(it) }
    }
}
