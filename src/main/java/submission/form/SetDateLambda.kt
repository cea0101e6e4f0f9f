/*
 * Stores the given value as the edit state's end date, then runs the after-date-change step on the
 * background dispatcher.
 */
package submission.form

import common.date.DateValue
import kotlinx.coroutines.withContext

internal suspend fun SetDateLambda(viewModel: ThreadEditViewModel, value: Long) {
    viewModel.state.emit(viewModel.state.value.copy(
        endDate = viewModel.state.value.endDate.copy(date = DateValue(value))
    ))
    withContext(viewModel.dispatcherProvider.background) {
        AfterDateChangeLambda(viewModel)
    }
}
