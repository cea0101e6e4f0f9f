/*
 * Draws the link step of a deal form as a composable lambda whose behaviour is picked by index.
 * Index 1 provides the owner's image request provider as a composition local and nests an index 0
 * instance inside it. Index 0 collects the link and pager loading states and passes them, with
 * callbacks bound to the owner, to DrareRenLinkScreen. Any other index hands the error state to
 * owner.ShowContent.
 */
package drareren

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import flows.collectState
import image.LocalImageRequestProvider
import ui.DrareRenLinkScreen
import validation.DealFormErrorState

class DrareRenContent(
    private val owner: DrareRenLinkFragment,
    private val dealFormErrorState: DealFormErrorState?,
    private val index: Int,
) : (Composer, Int) -> Unit {

    /**
     * Each branch first checks the changed flags and the composer's skipping state, and skips the
     * whole group when both show nothing needs redrawing.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both flows are collected through the composer, so a new link UI state or
                    // loading state makes this branch run again with the latest values.
                    val linkState = collectState(owner.drareRenLinkViewModel.uiState, composer)
                    val pagerState = collectState(owner.drareRenPagerViewModel.loadingState, composer)
                    val pagerVm = owner.drareRenPagerViewModel
                    // Text edits go through DrareRenTextCallback, with 0 for the deal link and 1
                    // for the voucher text, so the user data and link view models both see each
                    // value.
                    DrareRenLinkScreen(
                        isEditMode = pagerVm.isEditMode(),
                        linkState = linkState,
                        shimmerState = pagerState,
                        errorState = dealFormErrorState,
                        onDealLinkChanged = DrareRenTextCallback(owner, 0),
                        onDealLinkFocusLost = owner.drareRenLinkViewModel::onDealLinkUnfocused,
                        onVoucherTextChanged = DrareRenTextCallback(owner, 1),
                        onGetStartedButtonClicked = owner::onGetStartedButtonClicked,
                        onNoLinkButtonClicked = owner.drareRenLinkViewModel::onNoLinkButtonClicked,
                        onErrorActionButtonClicked = owner.drareRenLinkViewModel::onButtonClick,
                        onShimmerFormInitialization = DrareRenPagerAction(owner, 0),
                        composer = composer,
                        changed = 4096,
                        default = 0,
                    )
                }
            }
            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = LocalImageRequestProvider
                    // The binding holds only inside the nested lambda, so the index 0 link screen
                    // can read owner.imageRequestProvider from LocalImageRequestProvider.
                    val providedImageRequestProvider = local provides owner.imageRequestProvider
                    CompositionLocalProvider(
                        providedImageRequestProvider,
                        composableLambda(
                            composer, -1879230974, true,
                            DrareRenContent(owner, dealFormErrorState, 0)
                        ),
                        composer, 56,
                    )
                }
            }
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    owner.ShowContent(
                        dealFormErrorState,
                        composer,
                        72,
                    )
                }
            }
        }
    }
}
