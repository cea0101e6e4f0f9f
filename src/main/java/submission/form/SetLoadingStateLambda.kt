package submission.form

import actions2.ViewAction
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that emits the loading-state action on the view model's event channel.
 */
internal class SetLoadingStateLambda(
  private val viewModel: ThreadEditViewModel,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {

      viewModel.eventChannel.emit(ViewAction.LOADING_STATE)

  }
}
