package app.report2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content for a report step, drawn by [ReportStepLayout]
 */

@Composable
fun ReportStepContent(
    isEnabledFlag: Boolean,
    isVisibleFlag: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier
) = ReportStepLayout(
    isEnabledFlag = isEnabledFlag,
    isVisibleFlag = isVisibleFlag,
    onDismiss = onDismiss,
    modifier = modifier
    )
