/*
 * Handles three callbacks for the details fragment, picked by index: 0 composes the fragment's
 * content, 1 applies a date picker result, and any other index applies a time picker result.
 * Result bundles are ignored when marked cancelled or missing their values. The result tag decides
 * whether the starting or ending value changes, and an unknown tag changes nothing.
 */
package drareren

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.date.DateValue
import app.time.TimeOfDay
import extensions.getBooleanOrNull
import extensions.getLongOrNull

internal class DrareRenPickerListener(private val fragment: DrareRenFragment3, private val index: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (index) {
            0 -> {
                // Here the two arguments are the composer and the changed flags; when the flag
                // check passes and the composer is skipping, the group is skipped instead of
                // recomposed.
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fragment's content (its Content with the default modifier).
                    val content: @Composable () -> Unit = { fragment.Content() }
                    composableLambda(composer, 0, true, content).invoke(composer, 0)
                }
            }
            1 -> {
                val bundle = second as Bundle
                // Only an explicit true cancels; a missing cancelled flag lets the result through.
                if (bundle.getBooleanOrNull("result:global_date_picker_result_cancelled_key") != true) {
                    val millis = bundle.getLongOrNull("result:global_date_picker_result_date_key")
                    if (millis != null) {
                        val tag = bundle.getString("result:global_date_picker_result_tag_key")
                        if (tag == "result:starting_datepicker") {
                            fragment.drareRenDetailsViewModel.setStartingDate(millis)
                        } else if (tag == "result:ending_datepicker") {
                            fragment.drareRenDetailsViewModel.setEndingDate(millis)
                        }
                    }
                }
            }
            else -> {
                val bundle = second as Bundle
                if (bundle.getBooleanOrNull("result:global_date_picker_result_cancelled_key") != true) {
                    // Both the date and the time of day must be present, otherwise the result is
                    // dropped.
                    val dateMillis = bundle.getLongOrNull("result:global_time_picker_result_date_key")
                    val seconds = bundle.getLongOrNull("result:global_date_picker_result_time_key")
                    if (dateMillis != null && seconds != null) {
                        // Split the picked time of day (in seconds) into hours and minutes.
                        val hours = (seconds / 3600).toInt()
                        // For 45300 seconds: hours is 12, and minutes is (45300 - 43200) / 60 =
                        // 35; leftover seconds are dropped.
                        val minutes = ((seconds - hours * 3600) / 60).toInt()
                        val time = TimeOfDay(hours, minutes)
                        val tag = bundle.getString("result:global_date_picker_result_tag_key")
                        if (tag == "result:starting_timepicker") {
                            // The time updates the details view model's display and, together with
                            // the picked date, the user data; a date-only result reaches just the
                            // details view model.
                            fragment.drareRenDetailsViewModel.setStartingTime(time, fragment.dateFormatter)
                            fragment.drareRenUserDataViewModel.setStartingDateTime(DateValue(dateMillis), time)
                        } else if (tag == "result:ending_timepicker") {
                            fragment.drareRenDetailsViewModel.setEndingTime(time, fragment.dateFormatter)
                            fragment.drareRenUserDataViewModel.setEndingDateTime(DateValue(dateMillis), time)
                        }
                    }
                }
            }
        }
    }
}
