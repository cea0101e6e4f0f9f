/*
 * On cancel, acts by kind: for 0 it casts the target to d_2 and calls d0 with a cancelled-true
 * bundle and the date picker request key; for any other kind it casts the target to DialogHost and
 * cancels it.
 */
package app.feed

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.d_2
import dialogs.DialogHost

class PickerCancelListener(private val target: Any, private val kind: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // The target's runtime type must match kind, since Class.cast throws ClassCastException on
        // a mismatch.
        when (kind) {
            0 ->
                d_2::class.java.cast(target).let { childFragmentManager ->
                    childFragmentManager.d0(
                        bundleOf("result:global_date_picker_result_cancelled_key" to true),
                        "request_key:GlobalDatePicker"
                    )
                }
            else -> DialogHost::class.java.cast(target).let { dialog -> dialog.cancel() }
        }
    }
}
