package report

import app.core3.Resolver
import app.display.ResourceReference

/**
 * This is the first screen of the reporting process
 */
data class FirstScreen(
    val options: List<Resolver>,
    val error: ResourceReference?,
    val isReportSubmissionInProgress: Boolean
) : ReportState
