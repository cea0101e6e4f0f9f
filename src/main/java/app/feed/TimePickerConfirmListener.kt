package app.feed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import app.date.DateValue
import kotlin.math.max
import kotlin.math.min

internal class TimePickerConfirmListener(
    private val fragmentManager: FragmentManager,
    private val timePicker: MaterialTimePicker,
    private val date: DateValue?,
    private val tag: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The hour is clamped to 0..23 and the minute to 0..59, then turned into seconds of the
        // day, so 14:30 gives 52200.
        fragmentManager.setFragmentResult(
            "request_key:GlobalTimePicker",
            bundleOf(
                "result:global_date_picker_result_cancelled_key" to false,
                "result:global_date_picker_result_time_key" to (min(max(timePicker.hour, 0), 23) * 60L + min(max(timePicker.minute, 0), 59)) * 60L,
                "result:global_time_picker_result_date_key" to date?.millis,
                "result:global_date_picker_result_tag_key" to tag
            )
        )
    }

}
