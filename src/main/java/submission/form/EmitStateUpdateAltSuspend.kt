/*
 * Emits a Navigate event for the given form step on the view model's event flow.
 */
package submission.form

import display.model.DrareRenStep
import actions2.Navigate

private suspend fun SubmissionFormViewModel.emitStateUpdateAltSuspend(
  formState: DrareRenStep
): Unit = _eventFlow.emit(Navigate(formState))
