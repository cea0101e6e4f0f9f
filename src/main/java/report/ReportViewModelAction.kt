package report

import com.pelnono.presentation.report.ReportActivity

/**
 * Parameterless lambdas of the report screen that call the activity's view model.
 */
class ReportViewModelAction(
    private val activity: ReportActivity,
    private val kind: Int // 0-3 (0=emitPending, 1=startReport, 2=emitPending, 3=loadReportOptions)
) : () -> Unit {
    /**
     * Kinds 0 and 2 both emit the pending report; any kind above 2 loads report options.
     */
    override operator fun invoke() {
        when (kind) {
            0 -> activity.viewModel.emitPendingReport()
            1 -> activity.viewModel.startReport()
            2 -> activity.viewModel.emitPendingReport()
            else -> activity.viewModel.loadReportOptions()
        }
    }
}
