/*
 * Coroutine body that emits ViewAction.Close on the ThreadEditViewModel's event channel; the scope
 * argument is not used.
 */
package submission.form

import actions2.ViewAction
import kotlinx.coroutines.CoroutineScope

internal class EmitCloseLambda(
  private val viewModel: ThreadEditViewModel,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
    viewModel.eventChannel.emit(ViewAction.Close)
  }
}
