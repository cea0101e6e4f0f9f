package app.report2

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.core3.AddCommentReportInfoStep
import app.core3.AddThreadReportInfoStep
import app.core3.Identifiable
import app.core3.SendCommentReportStep
import app.core3.SendThreadReportStep
import com.pelnono.presentation.report.ReportStepParcelable

/**
 * Mapper for [MutableState] with [ReportStepParcelable] to [MutableState] with [Identifiable]
 */

object ReportStepToStateMapper : (MutableState<ReportStepParcelable>) -> MutableState<Identifiable> {

    /**
     * Maps the [reportStepDisplayModel] to the [Identifiable]
     *
     * @param reportStepDisplayModel the initial [ReportStepParcelable] to map
     * @return a [MutableState] of [Identifiable]
     *
     */

    override fun invoke(
        reportStepDisplayModel: MutableState<ReportStepParcelable>
    ): MutableState<Identifiable> {
        // This is the inverse of ReportStepSaver, and every parcelable subtype maps back to its
        // matching Identifiable step.
        return when (val step = reportStepDisplayModel.value) {
            is ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep -> {
                // A new MutableState is created rather than the saved one reused, with the same
                // structural equality policy the saver used.
                mutableStateOf(
                    AddCommentReportInfoStep(
                        step.commentReportOption
                    ),
                    structuralEqualityPolicy()
                )
            }
            is ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep -> {
                // Only the thread report option is restored, matching what the saver stored for
                // this step.
                mutableStateOf(
                    AddThreadReportInfoStep(
                        step.threadReportOption
                    ),
                    structuralEqualityPolicy()
                )
            }
            is ReportStepParcelable.SendStep.SendCommentReportStep -> {
                // The comment report option and the additional info are passed in the same order
                // they were saved.
                mutableStateOf(
                    SendCommentReportStep(
                        step.commentReportOption,
                        step.additionalInfo
                    ),
                    structuralEqualityPolicy()
                )
            }
            is ReportStepParcelable.SendStep.SendThreadReportStep -> {
                // If the saver stops storing a field, the restored step here would lose it too.
                mutableStateOf(
                    SendThreadReportStep(
                        step.threadReportOption,
                        step.additionalInfo
                    ),
                    structuralEqualityPolicy()
                )
            }
        }
    }
}
