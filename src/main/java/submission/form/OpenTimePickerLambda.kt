/*
 * Emits a time-picker event keyed "result:starting_timepicker", preset to the stored time of day
 * or the view model's default.
 */
package submission.form

import common.date.DateValue
import app.common.navigation.ShowTimePicker
import submission.form.picker.toPickerEvent

internal suspend fun OpenTimePickerLambda(viewModel: ThreadEditViewModel) {
    val timeOfDay = viewModel.state.value.date.timeOfDay ?: ThreadEditViewModel.DEFAULT_TIME_OF_DAY
    // If the form has no date yet, the function returns here without emitting anything.
    viewModel.eventChannel.emit(ShowTimePicker("result:starting_timepicker", timeOfDay,
        viewModel.state.value.date.source, DateValue(viewModel.state.value.date.date?.value ?: return)).toPickerEvent())
}
