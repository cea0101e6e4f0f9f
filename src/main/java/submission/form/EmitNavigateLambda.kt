/*
 * Emits the plain navigate event on the submission form view model's event channel.
 */
package submission.form

import submission.form.event.NavigationLike

internal suspend fun EmitNavigateLambda(viewModel: SubmissionFormViewModel) {
    viewModel.eventChannel.emit(NavigationLike.Navigate)
}
