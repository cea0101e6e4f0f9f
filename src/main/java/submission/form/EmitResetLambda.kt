/*
 * Emits the reset action on the thread form view model's event channel.
 */
package submission.form

import submission.form.event.ThreadFormAction

internal suspend fun EmitResetLambda(viewModel: ThreadFormViewModel) {
    viewModel.eventChannel.emit(ThreadFormAction.Reset)
}
