/*
 * Carries out each screen action emitted by the link view model by driving the fragment's view
 * models, its activity or the global command handler. NavigateForward clears or prefills data and
 * moves to the essentials step. HandlePreFilledFields spreads the extracted url, voucher code,
 * images and merchant over the view models. When the action is anything other than
 * ScreenAction.Unit, the link view model's state is refreshed at the end.
 */
package drareren

import actions2.GlobalCommandScreen
import actions2.HandlePreFilledFields
import actions2.NavigateForward
import actions2.ScreenAction
import display.model.DrareRenStep
import command.GlobalCommandHandler
import com.pelnono.presentation.thread.ThreadType

internal class DrareRenScreenActionHandler(
    private val fragment: DrareRenFragment,
    private val handler: GlobalCommandHandler,
) {
    /**
     * Unknown actions fall into the empty branch but still trigger the refresh below, because only
     * ScreenAction.Unit skips it.
     */
    suspend fun handle(action: ScreenAction) {
        when (action) {
            is NavigateForward -> handleNavigateForward(action)
            is HandlePreFilledFields -> handlePreFilled(action)
            is ScreenAction.Finish -> fragment.requireActivity().finish()
            is ScreenAction.ShowNothing -> {
                // Resets the shared form fields only when the pager holds no prefilled deal, so a
                // prefilled deal's data is kept.
                if (fragment.drareRenPagerViewModel.prefilledDeal == null) {
                    fragment.sharedViewModel.value.resetFields()
                }
            }
            is GlobalCommandScreen -> handler.handleCommand(action.command)
            else -> {}
        }
        // Refresh state at the very end
        if (action !is ScreenAction.Unit) {
            fragment.drareRenLinkViewModel.refreshState()
        }
    }

    private fun handleNavigateForward(action: NavigateForward) {
        // Clears the old link and user data first, so the prefill and the step change start from
        // empty data.
        if (action.shouldClearLink) {
            fragment.drareRenPagerViewModel.clearLink()
            fragment.drareRenUserDataViewModel.clearUserData()
        }

        fragment.drareRenPagerViewModel.prefillLocalDeal(action.prefillLocalDeal)

        fragment.drareRenPagerViewModel.onStepChanged(DrareRenStep.ESSENTIALS_STEP)
    }

    private fun handlePreFilled(action: HandlePreFilledFields) {
        val drareRenPagerViewModel = fragment.drareRenPagerViewModel
        // Called even when the action carries no fields, before the early return.
        drareRenPagerViewModel.onPreFilledFieldsReceived()
        val preFilledFields = action.preFilledFields ?: return
        preFilledFields.url?.let { urlFromClipboard ->
            val viewModel = fragment.drareRenUserDataViewModel
            viewModel.updateUrl(urlFromClipboard)
        }
        // The voucher code typed beside the link goes to the form's data as the link does.
        preFilledFields.code?.let { fragment.drareRenUserDataViewModel.setVoucherCode(it) }
        val onImgUrls = preFilledFields.imageList
        // A null or empty image list leaves the images already in the shared view model unchanged.
        if (!onImgUrls.isNullOrEmpty()) {
            val viewModel = fragment.sharedViewModel.value
            viewModel.updateImageUrls(onImgUrls)
        }

        // apply the extracted merchant when creating a voucher
        if (fragment.threadType == ThreadType.VOUCHER) {
            // For other thread types an extracted merchant is ignored.
            preFilledFields.merchantDisplayModel?.let { prefilledFields ->
                fragment.sharedViewModel.value.saveFields(prefilledFields)
            }
        }
        val thread = fragment.drareRenLinkViewModel
        // Runs after the other view models are updated and gets the possibly null url together
        // with the navigate flag.
        thread.applyPreFilledFields(
            preFilledFields.url,
            action.shouldNavigateForward
        )
    }
}
