/*
 * Coroutine body that emits ViewAction.ClearState on the FlowState view model's event channel; the
 * scope argument is not used.
 */
package submission.form

import actions2.ViewAction
import kotlinx.coroutines.CoroutineScope

internal class ClearStateLambda(
  private val viewModel: FlowState,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    val channel = viewModel.eventChannel
    channel.emit(ViewAction.ClearState)


  }
}
