/*
 * Collector that re-emits every received ScreenState into the points and rewards view model's
 * mutableViewState.
 */
package app.userprofile

import app.flow.ScreenState

class StateCollector(
  private val viewModel: PointsAndRewardsViewModel
) : suspend (ScreenState) -> Unit {
  override suspend fun invoke(state: ScreenState) {
    viewModel.mutableViewState.emit(state)
  }
}
