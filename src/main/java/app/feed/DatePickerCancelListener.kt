/*
 * When the dialog is cancelled, posts a fragment result whose bundle marks the cancellation as
 * true.
 */
package app.feed

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

internal class DatePickerCancelListener(
    private val fragmentManager: FragmentManager,
    private val tag: String
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        // The request key is the constructor's tag, so only listeners registered under that same
        // tag receive it.
        fragmentManager.setFragmentResult(
            tag,
            bundleOf("result:global_date_picker_result_cancelled_key" to true)
        )
    }
}
