/*
 * On a click, sends a cancelled-true fragment result through the child fragment manager, choosing
 * the request key from the picker type.
 */
package app.feed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

internal class GlobalPickerCancelClickListener(
    private val childFragmentManager: FragmentManager,
    private val pickerType: Int
) : View.OnClickListener {
    /**
     * pickerType 0 targets the date picker key; every other value, negatives included, falls to
     * the time picker key.
     */
    override fun onClick(view: View?) = when (pickerType) {
        0 -> {
            childFragmentManager.setFragmentResult(
                "request_key:GlobalDatePicker",
                bundleOf("result:global_date_picker_result_cancelled_key" to true)
            )
        }
        else -> {
            // Both branches send the same cancelled key, so receivers tell them apart only by
            // request key.
            childFragmentManager.setFragmentResult(
                "request_key:GlobalTimePicker",
                bundleOf("result:global_date_picker_result_cancelled_key" to true)
            )
        }
    }
}
