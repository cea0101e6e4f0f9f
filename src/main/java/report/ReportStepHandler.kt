/*
 * Advances the report flow by one step, branching on the kind of step it receives. An Expirable
 * step first emits Loading, then picks the optional second-screen form for the chosen comment or
 * thread option. When there is a form, that screen becomes current in screenState, in
 * savedStateHandle and on stepChannel. A Cacheable step marks the current screen as submitting,
 * builds the target from reportOrigin and sends the report through sendReportUseCase. It then
 * emits ReportSentNavigation or passes the failure to applyResult. Any other step is ignored.
 */
package report

import app.paging2.Left
import app.core3.AddCommentReportInfoStep
import app.core3.AddThreadReportInfoStep
import app.core3.Cacheable
import app.core3.Expirable
import app.core3.Identifiable
import app.core3.SendCommentReportStep
import app.core3.SendThreadReportStep
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.ids.CommentId
import app.ids.LongId
import app.report.ReportCommentParams
import app.report.ReportCommentTarget
import app.report.ReportThreadParams
import app.report.ReportThreadTarget
import reportoption.CommentReportOption
import reportoption.ThreadReportOption
import app.state.GlobalError
import app.validation.AdditionalReportInfoForm
import app.validation.ReportInfoValue
import app.validation.ReportReasonOption
import com.pelnono.presentation.report.CommentOriginParcelable
import com.pelnono.presentation.report.ReportScreenNavigationMapper
import com.pelnono.presentation.report.ThreadOriginParcelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun ReportViewModel.reportStepHandler(
    reportStep: Identifiable,
) {
    when (reportStep) {
        is Expirable -> {
            // Loading keeps the current screenState as loadingFor. If no form is found below, this
            // Loading stays the last value that stepChannel replays.
            stepChannel.emit(Loading(loadingFor = screenState))

            // The chosen form is wrapped in Success and cast back below. It is null when the step
            // is neither info step or when its option has no second screen.
            val secondScreenFormResult: AbstractTask = Success(
                when (reportStep) {
                    is AddCommentReportInfoStep -> {
                        // Of the comment options only OPTION_B opens a form, and it asks for
                        // required text.
                        when (reportStep.commentReportOption) {
                            CommentReportOption.OPTION_B ->
                                AdditionalReportInfoForm(ReportInfoValue.TELL_US_MORE_REQUIRED, true, ReportReasonOption.OPTION_B)
                            else -> null
                        }
                    }
                    is AddThreadReportInfoStep -> {
                        // The boolean is true exactly for TELL_US_MORE_REQUIRED and
                        // COPY_PASTE_EXISTING_URL. OPTION_B asks for an existing URL and is paired
                        // with ReportReasonOption.OPTION_C, not OPTION_B. OPTION_D and OPTION_J
                        // need text, while OPTION_F, OPTION_G, OPTION_H and OPTION_I take optional
                        // text. Any other option gives null.
                        when (reportStep.threadReportOption) {
                            ThreadReportOption.OPTION_B ->
                                AdditionalReportInfoForm(ReportInfoValue.COPY_PASTE_EXISTING_URL, true, ReportReasonOption.OPTION_C)
                            ThreadReportOption.OPTION_D ->
                                AdditionalReportInfoForm(ReportInfoValue.TELL_US_MORE_REQUIRED, true, ReportReasonOption.OPTION_D)
                            ThreadReportOption.OPTION_G ->
                                AdditionalReportInfoForm(ReportInfoValue.ANYTHING_TO_ADD_OPTIONAL, false, ReportReasonOption.OPTION_G)
                            ThreadReportOption.OPTION_F ->
                                AdditionalReportInfoForm(ReportInfoValue.ANYTHING_TO_ADD_OPTIONAL, false, ReportReasonOption.OPTION_F)
                            ThreadReportOption.OPTION_H ->
                                AdditionalReportInfoForm(ReportInfoValue.ANYTHING_TO_ADD_OPTIONAL, false, ReportReasonOption.OPTION_H)
                            ThreadReportOption.OPTION_J ->
                                AdditionalReportInfoForm(ReportInfoValue.TELL_US_MORE_REQUIRED, true, ReportReasonOption.OPTION_J)
                            ThreadReportOption.OPTION_I ->
                                AdditionalReportInfoForm(ReportInfoValue.ANYTHING_TO_ADD_OPTIONAL, false, ReportReasonOption.OPTION_I)
                            else -> null
                        }
                    }
                    else -> null
                }
            )

            when (secondScreenFormResult) {
                is Success -> {
                    // screenKey is set from the option's key even when no form follows. For
                    // example, a comment option other than OPTION_B still updates screenKey while
                    // no SecondScreen is emitted.
                    val secondScreenForm = secondScreenFormResult.value as AdditionalReportInfoForm?
                    screenKey = when (reportStep) {
                        is AddCommentReportInfoStep -> reportStep.commentReportOption.key
                        is AddThreadReportInfoStep -> reportStep.threadReportOption.key
                        else -> null
                    }

                    // A null form ends the step here. screenState and the saved state stay as they
                    // were, and Loading remains the last emitted screen.
                    secondScreenForm?.let {
                        val secondScreen = SecondScreen(
                            reportStep = reportStep,
                            form = it,
                            error = null,
                            validationError = null,
                            isReportSubmissionInProgress = false,
                        )
                        screenState = secondScreen

                        // The screen is saved under state:screen in parcelable form, so
                        // ReportViewModel's init restores it through saveNavigationState instead
                        // of loading the options again.
                        val saveableState = ReportScreenNavigationMapper.toParcelable(
                            screenNavigation = secondScreen
                        )
                        savedStateHandle.set(
                            "state:screen",
                            saveableState
                        )
                        // The screen is stored and saved before it is emitted, so code reacting to
                        // the emission already finds the new screenState.
                        stepChannel.emit(secondScreen)
                    }
                }

                is Failure -> {
                    val error = secondScreenFormResult.value as GlobalError
                    val currentScreen = screenState
                    this.viewModelScope.launch(
                        Dispatchers.Default,
                        block = { submitReport(this@reportStepHandler, currentScreen, error) }
                    )
                }
            }
        }

        is Cacheable -> {
            // Show the submission progress on the current screen
            when (val state = screenState) {
                is FirstScreen ->
                    stepChannel.emit(state.copy(isReportSubmissionInProgress = true))

                is SecondScreen ->
                    stepChannel.emit(state.copy(isReportSubmissionInProgress = true))

                else -> Unit
            }

            // target info
            val target =
                when (reportOrigin) {
                    is CommentOriginParcelable -> {
                        // A comment origin yields a target with threadId and commentId, a thread
                        // origin one with threadId only. Any other origin throws
                        // IllegalArgumentException before anything is sent.
                        ReportCommentTarget(
                            threadId = reportOrigin.threadId,
                            commentId = reportOrigin.commentId
                        )
                    }

                    is ThreadOriginParcelable ->
                        ReportThreadTarget(
                            threadId = reportOrigin.threadId
                        )
                    else -> throw IllegalArgumentException("Unknown report origin $reportOrigin")
                }

            // The progress copy above is only emitted, not stored in screenState. A later
            // applyResult therefore copies from the stored screen, whose
            // isReportSubmissionInProgress is unchanged.
            val attemptReport = when (reportStep) {
                is SendCommentReportStep -> {
                    // require throws IllegalArgumentException when step and origin disagree, such
                    // as a comment send with a thread origin. It also smart-casts target so its
                    // ids can be read.
                    require(target is ReportCommentTarget)
                    sendReportUseCase.reportCommentUseCase
                        .reportComment(
                            ReportCommentParams(
                                threadId = LongId(target.threadId),
                                commentId = CommentId(target.commentId),
                                reportType = reportStep.commentReportOption,
                                reason = reportStep.additionalInfo
                            )
                        )
                }

                is SendThreadReportStep -> {
                    require(target is ReportThreadTarget)
                    val reportOption = reportStep.threadReportOption

                    // OPTION_B carries the user's text in otherInfo with reportReason null. Every
                    // other option carries it as reportReason with otherInfo null. This matches
                    // the second screen, where thread OPTION_B asks for a URL rather than a
                    // reason.
                    val params = when (reportOption) {
                        ThreadReportOption.OPTION_B -> {
                            ReportThreadParams(
                                threadId = target.threadId,
                                threadReportOption = Left(reportOption),
                                reportReason = null,
                                otherInfo = reportStep.additionalInfo
                            )
                        }

                        else -> {
                            ReportThreadParams(
                                threadId = target.threadId,
                                threadReportOption = Left(reportOption),
                                reportReason = reportStep.additionalInfo,
                                otherInfo = null
                            )
                        }
                    }

                    sendReportUseCase.reportThreadUseCase
                        .reportThread(
                            params = params
                        )
                }
                else -> throw IllegalArgumentException("Unknown report step $reportStep")
            }

            // Success emits ReportSentNavigation. A failure value is cast to GlobalError and goes
            // through applyResult, which shows a snackbar text on the current screen or forwards
            // another Command to resultChannel.
            when (attemptReport) {
                is Success ->
                    stepChannel.emit(ReportSentNavigation)

                is Failure -> applyResult(attemptReport.value as GlobalError)
            }
        }

        else -> Unit
    }
}
