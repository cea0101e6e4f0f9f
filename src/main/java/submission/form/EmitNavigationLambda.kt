package submission.form

/**
 * Coroutine body that emits the navigate action on the view model's event channel.
 */
internal suspend fun EmitNavigationLambda(viewModel: SubmissionFormViewModel5) {
    viewModel.eventChannel.send(SubmissionFormViewModel5.Step.FORM)
}
