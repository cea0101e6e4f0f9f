package app.userprofile

import app.flow.ScreenState

class ViewStateCollector(
  private val viewModel: UserProfileViewModel
) : suspend (ScreenState) -> Unit {
  override suspend fun invoke(state: ScreenState) {
    // Forwards each collected screen state straight into the profile view model's state.
    viewModel.mutableViewState.emit(state)
  }
}
