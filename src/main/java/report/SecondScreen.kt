package report

import app.core3.Expirable
import app.display.ResourceReference
import app.validation.AdditionalReportInfoForm

/**
 * Second screen of the reporting process.
 */
data class SecondScreen(
    val reportStep: Expirable,
    val form: AdditionalReportInfoForm,
    val error: ResourceReference?,
    val validationError: ResourceReference?,
    val isReportSubmissionInProgress: Boolean
) : ReportState
