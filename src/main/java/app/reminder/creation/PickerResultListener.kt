/*
 * Turns fragment-result bundles from the global date and time pickers into view-model work, each
 * launched in the view model's scope on its IO dispatcher. In either kind, a cancelled picker
 * invokes a DatePickerLauncher built with NO_REMINDER. A picked date goes to TimePickerLauncher
 * with its milliseconds, and a time result carrying both date and time goes to ReminderCreator.
 * Results missing a needed number are dropped and no coroutine starts.
 */
package app.reminder.creation

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import reminder.ReminderOption
import kotlinx.coroutines.launch
import app.time.TimeOfDay
import util.getBooleanValue
import util.getNumberValue

// pickerKind 0 handles date picker results, any other value handles time picker results
class PickerResultListener(
    private val fragment: ReminderCreationBottomSheetDialogFragment,
    private val pickerKind: Int,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, resultBundle: Bundle) {
        when (pickerKind) {
            0 -> {
                val cancelled = resultBundle.getBooleanValue(
                    "result:global_date_picker_result_cancelled_key"
                )
                // getBooleanValue can yield null, and comparing with true treats a missing flag as
                // not cancelled.
                if (cancelled == true) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io) {
                        DatePickerLauncher(ReminderOption.NO_REMINDER)(viewModel)
                    }
                } else {
                    val dateMillis = resultBundle.getNumberValue(
                        "result:global_date_picker_result_date_key"
                    )
                    // Without a date number the result is ignored.
                    if (dateMillis != null) {
                        val millis = dateMillis.toLong()
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io) {
                            TimePickerLauncher(millis, viewModel)()
                        }
                    }
                }
            }

            else -> {
                // getBoolean returns false for an absent key, so a bundle without the flag is
                // handled as a picked time.
                val cancelled =
                    resultBundle.getBoolean("result:global_date_picker_result_cancelled_key")
                if (cancelled) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io) {
                        DatePickerLauncher(ReminderOption.NO_REMINDER)(viewModel)
                    }
                } else {
                    val dateMillis = resultBundle.getNumberValue(
                        "result:global_time_picker_result_date_key"
                    )
                    val timeSeconds = resultBundle.getNumberValue(
                        "result:global_date_picker_result_time_key"
                    )
                    // Both numbers are required; if either is missing, nothing is created.
                    if (dateMillis != null && timeSeconds != null) {
                        val viewModel = fragment.viewModel
                        val millis = dateMillis.toLong()
                        val seconds = timeSeconds.toLong()
                        // Splits the seconds into hour and minute and drops any leftover seconds:
                        // 45300 gives hours 12 and minutes (45300 - 43200) / 60 = 35, so 12:35.
                        val hours = (seconds / 3600).toInt()
                        val minutes = ((seconds - hours * 3600) / 60).toInt()
                        val time = TimeOfDay(hour = hours, minute = minutes)
                        viewModel.viewModelScope.launch(viewModel.coroutineDispatcherProvider.io) {
                            ReminderCreator(viewModel, millis, time)()
                        }
                    }
                }
            }
        }
    }
}
