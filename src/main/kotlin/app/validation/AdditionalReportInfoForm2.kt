package app.validation

import action.ReportInfoAction

/**
 * The second report screen's form: the question it asks, whether an answer is required, and
 * what the entered text turns into (the step that sends the report).
 */
data class AdditionalReportInfoForm2(
    val question: ReportInfoValue,
    val required: Boolean,
    val action: ReportInfoAction,
)
