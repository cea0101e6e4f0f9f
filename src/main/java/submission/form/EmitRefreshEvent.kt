/*
 * Sends a single RefreshEvent through the view model's event flow.
 */
package submission.form

import actions2.RefreshEvent

internal suspend fun emitRefreshEvent(viewModel: DrareRenEssentialsViewModel) {
    viewModel.eventFlow.emit(RefreshEvent)
}
