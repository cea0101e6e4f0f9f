package submission.form

/**
 * Coroutine body that emits the loading-state action on the view model's event channel.
 */
internal suspend fun SetLoadingStateLambda(viewModel: SubmissionFormViewModel5) {
    viewModel.eventChannel.send(SubmissionFormViewModel5.Step.SIGN_IN)
}
