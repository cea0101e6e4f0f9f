/*
 * Cancels the running job, then emits the given step, or restarts the report when it is null.
 */
package report

internal suspend fun resetReportState(viewModel: ReportViewModel, value: ReportScreenNavigation?) {
    viewModel.job?.cancel(null)
    if (value == null) {
        viewModel.startReport()
        return
    }
    viewModel.stepChannel.emit(value)
}
