/*
 * Sends SubmissionFormGateViewModel.Step.SIGN_IN through the gate view model's event channel.
 */
package submission.form

internal suspend fun SetLoadingStateLambda(viewModel: SubmissionFormGateViewModel) {
    viewModel.eventChannel.send(SubmissionFormGateViewModel.Step.SIGN_IN)
}
