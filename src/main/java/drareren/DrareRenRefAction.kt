/*
 * A no-argument action whose kind picks both the receiver's expected type and the call made on it:
 * form focus and navigation, link validation, clearing or submitting a link, confirming or
 * cancelling a picker selection, or closing the bottom sheet. A receiver of the wrong type for its
 * kind throws ClassCastException when the action runs.
 */
package drareren

import navigation.CloseSheet
import app.postthread.GlobalCommand
import app.postthread.PostThreadBottomSheetViewModel
import submission.form.DrareRenEssentialsViewModel
import submission.form.NorlaRaViewModel
import submission.form.ThreadFormViewModel

class DrareRenRefAction(
    val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val form = receiver as DrareRenEssentialsViewModel
                form.resetFocus()
            }
            1 -> {
                val form = receiver as DrareRenEssentialsViewModel
                form.onPreviousClick()
            }
            2 -> {
                val fragment = receiver as DrareRenFragment
                val pager = fragment.drareRenPagerViewModel
                // The shared view model is refreshed only while the pager has no thread ID, and
                // the link is validated in every case.
                if (!pager.hasThreadId()) {
                    val sharedVm = fragment.sharedViewModel.value
                    sharedVm.refresh()
                }
                val linkVm = fragment.drareRenLinkViewModel
                linkVm.validateLink()
            }
            3 -> {
                val threadVm = receiver as ThreadFormViewModel
                threadVm.clearLink()
            }
            4 -> {
                val pickerVm = receiver as NorlaRaViewModel
                pickerVm.confirmSelection()
            }
            5 -> {
                val bottomSheet = receiver as PostThreadBottomSheetViewModel
                // Closing works by writing a GlobalCommand with CloseSheet into the sheet's state
                // rather than calling a method.
                bottomSheet.mutableState.value = GlobalCommand(CloseSheet)
            }
            6 -> {
                val threadVm = receiver as ThreadFormViewModel
                threadVm.submitLink()
            }
            else -> {
                val pickerVm = receiver as NorlaRaViewModel
                pickerVm.cancelSelection()
            }
        }
    }
}
