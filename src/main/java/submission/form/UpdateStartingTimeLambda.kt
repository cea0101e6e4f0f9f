/*
 * Sets the event form's start date to the given timestamp and emits the new state. It then runs
 * DateChangedLambda on the default dispatcher and waits for it to finish.
 */
package submission.form

import app.date.DateValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class UpdateStartingTimeLambda(
  private val viewModel: FlowState,
  private val timestampMillis: Long,
) : suspend CoroutineScope.() -> Unit {

  override suspend operator fun invoke(scope: CoroutineScope) {
  
      val currentState = viewModel.state.value
      val updatedState = currentState.copy(
        startingDateTime = viewModel.state.value.startingDateTime.copy(date = DateValue(milliseconds = timestampMillis))
      )
  
      viewModel.state.emit(updatedState)

      // withContext suspends until DateChangedLambda returns, and it starts only after the updated
      // state has been emitted above.
      withContext(viewModel.coroutineDispatcherProvider.default, DateChangedLambda(viewModel))
  
  }
}
