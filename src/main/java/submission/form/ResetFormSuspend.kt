/*
 * Sends a NavigateForward event on the store's event channel and nothing else.
 */
package submission.form

import actions2.NavigateForward

suspend fun ResetFormSuspend(viewModel: SubmissionFormStore) {
    viewModel.eventChannel.send(NavigateForward())
}
