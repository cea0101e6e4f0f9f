/*
 * Turns each view action from the pager's event flow into fragment work. That work is closing with
 * or without confirmation, moving the pager to a step, saving filled-in user data as a draft, or
 * selecting the merchant for the thread. Every action except NoAction also clears the pager view
 * model's banner afterward.
 */
package drareren

import actions2.CloseAction
import actions2.FillGallery
import actions2.FillLinkPage
import actions2.FillUserData
import actions2.HandleEditError
import actions2.Navigate
import actions2.NoAction
import actions2.ViewAction
import app.dialog.ConfirmationDialogFragment
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import submission.form.saveDraftBundle
import command.GlobalCommandHandler

class DrareRenPagerEventHandler(
    private val fragment: DrareRenPagerFragment,
    private val commandHandler: GlobalCommandHandler
) : suspend (ViewAction) -> Unit {

    override suspend fun invoke(action: ViewAction) {
        when (action) {
            is CloseAction -> {
                if (action.confirm && fragment.drareRenUserDataViewModel.hasChanges()) {
                    // Type 6 is for editing an existing thread and 2 for a new one;
                    // DrareRenPagerFragment.onConfirmed finishes the activity for either.
                    val type = if (fragment.drareRenPagerViewModel.hasThreadId()) 6 else 2
                    ConfirmationDialogFragment.newInstance(type)
                        .show(fragment.childFragmentManager, "ConfirmationDialogFragment")
                } else {
                    fragment.requireActivity().finish()
                }
            }
            is Navigate -> {
                val pager = fragment.pager
                // The index must be stored first because the emitted value is read back from
                // currentStepIndex.
                pager.currentStepIndex = action.index.value
                pager.currentStep.emit(pager.currentStepIndex)
            }
            is FillUserData -> {
                // Only the first component of the builder's result is saved, cast to
                // DrareRenUserData.
                fragment.drareRenPagerViewModel.saveDraftBundle(
                    fragment.drareRenUserDataViewModel.fillUserDataBuilder(
                        action.data,
                        fragment.requireContext()
                    ).component1() as DrareRenUserData
                )
            }
            is HandleEditError -> {}
            NoAction -> {}
            is FillGallery -> {
                fragment.commandViewModel.selectMerchant(fragment.threadId)
            }
            is FillLinkPage -> {}
        }
        if (action !is NoAction) {
            fragment.drareRenPagerViewModel.clearBanner()
        }
    }
}
