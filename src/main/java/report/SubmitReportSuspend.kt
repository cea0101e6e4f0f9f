/*
 * Cancels the current job, re-emits the given step or restarts the report if none, then applies
 * the given error result.
 */
package report

import app.state.GlobalError

internal suspend fun submitReport(viewModel: ReportViewModel, state: ReportScreenNavigation?, value: GlobalError) {
    viewModel.job?.cancel(null)
    if (state == null) {
        viewModel.startReport()
    } else {
        viewModel.stepChannel.emit(state)
    }
    viewModel.applyResult(value)
}
