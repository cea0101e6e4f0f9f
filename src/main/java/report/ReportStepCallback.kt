package report

import app.core3.Identifiable
import app.paging2.AbstractTask
import com.pelnono.presentation.report.ReportActivity

/**
 * Single-argument callbacks of the report screen.
 */
class ReportStepCallback(
    private val activity: ReportActivity,
    private val kind: Int // 0-1 (0=submit step, 1=handle result)
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be an Identifiable for kind 0 and an AbstractTask otherwise, or the
                // cast throws.
                val step = p1 as Identifiable
                activity.viewModel.submitStep(step)
            }
            else -> {
                val result = p1 as AbstractTask
                activity.viewModel.handle(result)
            }
        }
    }
}
