package app.feed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.d_2
import com.google.android.material.timepicker.j_2
import dates.DateValue
import kotlin.math.max
import kotlin.math.min

internal class TimePickerConfirmListener(
    private val fragmentManager: d_2,
    private val timePicker: j_2,
    private val date: DateValue?,
    private val tag: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The hour is clamped to 0..23 and the minute to 0..59, then turned into seconds of the
        // day, so 14:30 gives 52200.
        fragmentManager.d0(
            bundleOf(
                "result:global_date_picker_result_cancelled_key" to false,
                "result:global_date_picker_result_time_key" to (min(max(timePicker.Y0(), 0), 23) * 60L + min(max(timePicker.Z0(), 0), 59)) * 60L,
                "result:global_time_picker_result_date_key" to date?.value,
                "result:global_date_picker_result_tag_key" to tag
            ),
            "request_key:GlobalTimePicker"
        )
    }

}
