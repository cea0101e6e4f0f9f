package app.userprofile

import app.common.bottomsheet.StateDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Switches an initial view state to loading, then collects the user data.
class StateLoader(private val viewModel: LoyaltyViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the initial state moves to loading, so a state that is already loaded or failed is
        // not overwritten.
        if (viewModel.state.value.viewState == InitialViewState) {
            viewModel.mutableState.update { it.withViewState(LoadingViewState) }
        }
        val userData = viewModel.userRepository.observe(Unit, true)
        // The collect call suspends for as long as the repository keeps emitting, so code placed
        // after it will not run until that flow ends.
        userData.collect(StateDispatcher(viewModel, 10))
    }
}
