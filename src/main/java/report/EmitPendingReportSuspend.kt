/*
 * Re-emits the view model's stored screen state on its step channel, when one is set.
 */
package report

internal suspend fun emitPendingReport(viewModel: ReportViewModel) {
    val screenState = viewModel.screenState
    if (screenState != null) {
        viewModel.stepChannel.emit(screenState)
    }
}
