/*
 * Coroutine body that emits SetEnabled with the given flag to the form view model's events, but
 * only while no submission is running.
 */
package submission.form

import actions2.ViewAction
import kotlinx.coroutines.CoroutineScope

internal class EnableSubmitLambda(
  private val viewModel: SubmissionFormViewModel,
  private val isEnabled: Boolean,
) : suspend CoroutineScope.() -> Unit {


  override suspend operator fun invoke(scope: CoroutineScope) {

 
      val state = viewModel.events
      // While isSubmitting is true nothing is emitted, so the flag passed in is dropped rather
      // than delivered later.
      if (!viewModel.state.value.isSubmitting) {
        state.emit(ViewAction.SetEnabled(isEnabled))
      }
 
  }
}
