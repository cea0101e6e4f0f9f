package app.report2

import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import app.core3.AddCommentReportInfoStep
import app.core3.AddThreadReportInfoStep
import app.core3.Identifiable
import app.core3.SendCommentReportStep
import app.core3.SendThreadReportStep
import com.pelnono.presentation.report.ReportStepParcelable

/**
 * Saver for [MutableState] with [Identifiable]
 */

object ReportStepSaver : (SaverScope, MutableState<Identifiable>) -> Any? {

    /**
     * Maps the [reportStep] to the [ReportStepParcelable]
     *
     * @param saverScope The saver scope for this state
     * @param reportStep the initial [MutableState] to map
     * @return a [MutableState] of [ReportStepParcelable]
     *
     */

    override fun invoke(
        saverScope: SaverScope,
        reportStep: MutableState<Identifiable>
    ): MutableState<ReportStepParcelable> {
        // The when is exhaustive over the four step types, so adding a new step type needs a
        // branch here and in ReportStepToStateMapper.
        return when (val step = reportStep.value) {
            is AddCommentReportInfoStep -> {
                // Every branch builds a new MutableState with the same structural equality policy, so the
                // restored state behaves like the saved one.
                mutableStateOf(
                    ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep(
                        step.commentReportOption
                    ),
                    structuralEqualityPolicy()
                )
            }
            is AddThreadReportInfoStep -> {
                // Only the thread report option is carried, since an add-info step has no
                // additional info yet.
                mutableStateOf(
                    ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep(
                        step.threadReportOption
                    ),
                    structuralEqualityPolicy()
                )
            }
            is SendCommentReportStep -> {
                // Send steps also carry the additional info so a restored step can still be sent
                // without re-entering it.
                mutableStateOf(
                    ReportStepParcelable.SendStep.SendCommentReportStep(
                        step.commentReportOption,
                        step.additionalInfo
                    ),
                    structuralEqualityPolicy()
                )
            }
            is SendThreadReportStep -> {
                // Field order must match the constructor that ReportStepToStateMapper calls when
                // restoring this step.
                mutableStateOf(
                    ReportStepParcelable.SendStep.SendThreadReportStep(
                        step.threadReportOption,
                        step.additionalInfo
                    ),
                    structuralEqualityPolicy()
                )
            }
            else -> throw IllegalArgumentException("Unknown report step $step")
        }
    }
}
