/*
 * Emits a date-picker event keyed "result:starting_datepicker". The picker is preset to the form's
 * stored date or, if there is none, to the current time. Its third argument is set to one day
 * (86,400,000 ms) before now, along with the date's source.
 */
package submission.form

import common.date.DateValue
import common.time.now
import app.common.navigation.ShowDatePicker
import submission.form.picker.toPickerEvent

import java.util.concurrent.TimeUnit

internal suspend fun OpenDatePickerLambda(viewModel: ThreadEditViewModel) {
    val current = viewModel.timeFormat.now()
    val defaultValue = viewModel.state.value.date.date?.value ?: current
    val source = viewModel.state.value.date.source
    val start = current - TimeUnit.DAYS.toMillis(1)
    viewModel.eventChannel.emit(ShowDatePicker("result:starting_datepicker", defaultValue, DateValue(start), source).toPickerEvent())
}
