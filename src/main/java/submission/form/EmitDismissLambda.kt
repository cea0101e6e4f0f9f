/*
 * Emits a navigation command carrying the dismiss action on the view model's event channel.
 */
package submission.form

import actions2.ScreenAction
import submission.form.event.NavigationCommand

internal suspend fun EmitDismissLambda(viewModel: SubmissionFormViewModel) {
    viewModel.eventChannel.emit(NavigationCommand(ScreenAction.DISMISS))
}
