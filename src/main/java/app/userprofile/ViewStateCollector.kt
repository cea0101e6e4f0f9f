/*
 * Collector that re-emits each ProfileUiState into the user profile view model's uiStateFlow,
 * suspending while emit does.
 */
package app.userprofile

import app.flow.ProfileUiState

class ViewStateCollector(
  private val viewModel: UserProfileViewModel
) : suspend (ProfileUiState) -> Unit {
  override suspend fun invoke(state: ProfileUiState) {
    viewModel.uiStateFlow.emit(state)
  }
}
