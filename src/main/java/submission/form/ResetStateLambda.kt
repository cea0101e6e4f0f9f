/*
 * Coroutine body that turns GenericGlobalError into an action through ErrorActionMapper and emits
 * it on the view model's event channel.
 */
package submission.form

import app.errors.GenericGlobalError
import app.errors.actions.ErrorActionMapper
import kotlinx.coroutines.CoroutineScope

internal class ResetStateLambda(
  private val viewModel: FlowState,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.eventChannel.emit(ErrorActionMapper.toAction(GenericGlobalError))
  }
}
