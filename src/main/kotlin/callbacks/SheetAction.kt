package callbacks

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * A choice of the add-picture sheet: kind 1 the camera ("PhotoChosen"), any other kind the gallery
 * ("GalleryChosen"). The choice goes to the sheet's host under the sheet's request key, then the sheet closes.
 */
class SheetAction(
    private val sheet: DialogFragment,
    private val kind: Int,
    private val arity: Int,
) : () -> Unit {
    override fun invoke() {
        val choice = if (kind == 1) "PhotoChosen" else "GalleryChosen"
        sheet.setFragmentResult(
            "AddPictureBottomSheetDialogFragment_request_key",
            bundleOf("AddPictureBottomSheetDialogFragment_result_key" to choice),
        )
        sheet.dismiss()
    }
}
