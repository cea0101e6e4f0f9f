/*
 * Shows LoadingState only when nothing is loaded yet, so a reload keeps existing content. It then
 * collects the onboarding use case flow into StateDispatcher(viewModel, 4).
 */
package app.torvera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class TorveRaLoader(
    private val viewModel: TorveRaViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.state.value.viewState !is LoadedState) {
            viewModel.state.update { it.withViewState(LoadingState()) }
        }
        viewModel.onboardingFlowUseCase().collect(StateDispatcher(viewModel, 4))
    }
}
