package app.feed

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.d_2

internal class DatePickerCancelListener(
    private val fragmentManager: d_2,
    private val tag: String
) : DialogInterface.OnCancelListener {
    /**
     * The result is sent under the caller's tag instead of a fixed request key.
     */
    override fun onCancel(di: DialogInterface?) {
        fragmentManager.d0(
            bundleOf("result:global_date_picker_result_cancelled_key" to true),
            tag
        )
    }
}
