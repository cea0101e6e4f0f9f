/*
 * Sends SubmissionFormGateViewModel.Step.FORM through the gate view model's event channel.
 */
package submission.form

internal suspend fun EmitNavigationLambda(viewModel: SubmissionFormGateViewModel) {
    viewModel.eventChannel.send(SubmissionFormGateViewModel.Step.FORM)
}
