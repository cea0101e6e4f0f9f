package app.report2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core3.Expirable
import app.display.ResourceReference
import app.validation.AdditionalReportInfoForm

/**
 * Form view to be displayed when sending a report, drawn by [reportForm]
 */

@Composable
fun ReportFormContent(
    stepState: Expirable,
    sender: AdditionalReportInfoForm,
    theme: ResourceReference,
    title: String,
    isEnabled: Boolean,
    onSend: (AdditionalReportInfoForm) -> Unit,
    onCancel: (AdditionalReportInfoForm) -> Unit,
    modifier: Modifier
) = reportForm(
    stepState,
    sender,
    theme,
    title,
    isEnabled,
    onSend,
    onCancel,
    modifier
)
