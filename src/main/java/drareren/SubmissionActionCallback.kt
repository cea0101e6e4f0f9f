/*
 * No-argument callback that passes a picker result on to the fragment's handleEffect: index 0
 * sends the command's own effect and any other index sends PickerDismiss.
 */
package drareren

import app.lorlaza.picker.PickerCommand
import app.lorlaza.picker.PickerDismiss
import app.lorlaza.picker.PickerResult

class SubmissionActionCallback(
    private val fragment: BelraRoFormFragment,
    private val result: PickerResult,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                fragment.handleEffect((result as PickerCommand).effect)
            }
            else -> {
                // The cast still runs here, so a result that is not a PickerCommand throws before
                // the dismiss is sent.
                result as PickerCommand
                fragment.handleEffect(PickerDismiss)
            }
        }

    }
}
