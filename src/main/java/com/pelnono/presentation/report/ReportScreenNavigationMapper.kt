package com.pelnono.presentation.report

import app.core3.AddCommentReportInfoStep
import app.core3.AddThreadReportInfoStep
import app.core3.OneStepCommentReportOption
import app.core3.OneStepThreadReportOption
import app.core3.SendCommentReportStep
import app.core3.SendThreadReportStep
import app.core3.TwoStepCommentReportOption
import android.os.Parcelable
import app.core3.TwoStepThreadReportOption
import report.CancelReportNavigation
import report.FirstScreen
import report.Loading
import report.ReportScreenNavigation
import report.ReportSentNavigation
import report.SecondScreen

fun ReportScreenNavigationParcelable.toDomain(): ReportScreenNavigation =
    when (this) {
        // Matched by equality with the single value, as is ReportSentParcelable further down.
        CancelReportParcelable ->
            CancelReportNavigation

        is FirstScreenParcelable ->
            FirstScreen(
                error = null,
                isReportSubmissionInProgress = false,
                options = options.map { option ->
                    when (option) {
                        is OneStepCommentReportOptionParcelable -> {
                            // Each option branch rebuilds both the option and its step. One-step
                            // options carry a send step with additionalInfo already filled in,
                            // while two-step options carry only an add-info step that holds the
                            // chosen option.
                            val action = option.action
                            OneStepCommentReportOption(
                                option = option.option,
                                action = SendCommentReportStep(
                                    commentReportOption = action.commentReportOption,
                                    additionalInfo = action.additionalInfo,
                                ),
                            )
                        }

                        is OneStepThreadReportOptionParcelable -> {
                            // Thread counterpart of the branch above; additionalInfo is copied as
                            // is.
                            val action = option.action
                            OneStepThreadReportOption(
                                option = option.option,
                                action = SendThreadReportStep(
                                    threadReportOption = action.threadReportOption,
                                    additionalInfo = action.additionalInfo,
                                ),
                            )
                        }

                        is TwoStepCommentReportOptionParcelable -> {
                            // Unlike the one-step case, the step built here holds only the comment
                            // report option and no additionalInfo.
                            val action = option.action
                            TwoStepCommentReportOption(
                                option = option.option,
                                action = AddCommentReportInfoStep(
                                    commentReportOption = action.commentReportOption,
                                ),
                            )
                        }

                        is TwoStepThreadReportOptionParcelable -> {
                            val action = option.action

                            TwoStepThreadReportOption(
                                option = option.option,
                                action = AddThreadReportInfoStep(
                                    threadReportOption = action.threadReportOption,
                                ),
                            )
                        }
                        else -> throw IllegalArgumentException("Unknown report option $option")
                    }
                },
            )

        is LoadingParcelable ->
            Loading(
                loadingFor = loadingFor?.toDomain(),
            )

        is SecondScreenParcelable ->
            SecondScreen(
                error = null,
                validationError = null,
                isReportSubmissionInProgress = false,
                reportStep = when (reportStep) {
                    is ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep ->
                        AddCommentReportInfoStep(
                            commentReportOption = reportStep.commentReportOption,
                        )

                    is ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep ->
                        AddThreadReportInfoStep(
                            threadReportOption = reportStep.threadReportOption,
                        )
                },
                form = app.validation.AdditionalReportInfoForm(
                    question = form.question,
                    required = form.required,
                    action = form.action,
                ),
            )

        // Any parcelable subtype not matched above reaches the else branch and throws, with the
        // value in the message.
        ReportSentParcelable ->
            ReportSentNavigation

        else -> throw IllegalArgumentException("Unknown report screen $this")
    }

/**
 * Maps a domain navigation state to its parcelable form. For example, a FirstScreen with options
 * [OneStepCommentReportOption, TwoStepThreadReportOption] becomes a FirstScreenParcelable whose
 * ArrayList holds, in the same order, a OneStepCommentReportOptionParcelable with a
 * SendCommentReportStep and a TwoStepThreadReportOptionParcelable with an AddThreadReportInfoStep.
 * For SecondScreen, a report step that is neither add-info kind throws IllegalArgumentException,
 * and the form is copied into the parcelable AdditionalReportInfoForm.
 */
fun ReportScreenNavigation.toParcelable(): ReportScreenNavigationParcelable =
    when (this) {
        // This when has no else branch, so the compiler accepts these five cases as covering every
        // ReportScreenNavigation; a new subtype will not compile here until it gets a branch.
        CancelReportNavigation ->
            CancelReportParcelable

        is FirstScreen ->
            FirstScreenParcelable(
                options = options.mapTo(ArrayList<Parcelable>()) { option ->
                    when (option) {
                        is OneStepCommentReportOption -> {
                            // Destructuring yields the option first and its step second, and the
                            // option is named option2 because option already names the lambda
                            // parameter.
                            val (option2, action) = option
                            OneStepCommentReportOptionParcelable(
                                option = option2,
                                action = ReportStepParcelable.SendStep.SendCommentReportStep(
                                    commentReportOption = action.commentReportOption,
                                    additionalInfo = action.additionalInfo,
                                ),
                            )
                        }

                        is OneStepThreadReportOption -> {
                            // Same destructuring for the thread option; its send step keeps
                            // threadReportOption and additionalInfo.
                            val (option2, action) = option
                            OneStepThreadReportOptionParcelable(
                                option = option2,
                                action = ReportStepParcelable.SendStep.SendThreadReportStep(
                                    threadReportOption = action.threadReportOption,
                                    additionalInfo = action.additionalInfo,
                                ),
                            )
                        }

                        is TwoStepCommentReportOption -> {
                            val (option2, action) = option
                            TwoStepCommentReportOptionParcelable(
                                option = option2,
                                action = ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep(
                                    commentReportOption = action.commentReportOption,
                                ),
                            )
                        }

                        is TwoStepThreadReportOption -> {
                            val (option2, action) = option
                            TwoStepThreadReportOptionParcelable(
                                option = option2,
                                action = ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep(
                                    threadReportOption = action.threadReportOption,
                                ),
                            )
                        }
                        else -> throw IllegalArgumentException("Unknown report option $option")
                    }
                },
            )

        is Loading ->
            LoadingParcelable(
                loadingFor = loadingFor?.toParcelable(),
            )

        is SecondScreen ->
            SecondScreenParcelable(
                reportStep = when (val reportStep = reportStep) {
                    is AddCommentReportInfoStep ->
                        ReportStepParcelable.AddInfoStep.AddCommentReportInfoStep(
                            commentReportOption = reportStep.commentReportOption,
                        )

                    is AddThreadReportInfoStep ->
                        ReportStepParcelable.AddInfoStep.AddThreadReportInfoStep(
                            threadReportOption = reportStep.threadReportOption,
                        )
                    else -> throw IllegalArgumentException("Unknown report step $reportStep")
                },
                form = AdditionalReportInfoForm(
                    question = form.question,
                    required = form.required,
                    action =  form.action,
                ),
            )

        ReportSentNavigation ->
            ReportSentParcelable
    }
