/*
 * Supplies the composable bodies of the deal essentials screen, choosing one by kind. Kind 0
 * collects the essentials UI state and the pager tips, then passes them to FormContentRenderer
 * with callbacks that all point back at the owner fragment or its essentials view model. Kind 1
 * provides the fragment's image request provider as a composition local and renders kind 0 inside
 * it, so the form sees that provider. Any other kind calls the fragment's Content.
 */
package drareren

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import flow.rememberFlowState
import form.FormContentRenderer
import image.LocalImageRequestProvider

class DrareRenContentLambda(
    val kind: Int,
    val owner: DrareRenEssentialsFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the caller reports that the inputs are unchanged and the composer allows skipping,
        // the whole group is skipped instead of running any branch.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> {
                    val essentialsVm = owner.drareRenEssentialsViewModel
                    // The essentials state is also handed to the deal-type callback below, which
                    // reads its current value only when a deal type is picked.
                    val essentials = rememberFlowState(essentialsVm.uiState, composer)
                    val pagerVm = owner.drareRenPagerViewModel
                    val tips = rememberFlowState(pagerVm.tipsStateFlow, composer)
                    val vm3 = owner.drareRenEssentialsViewModel
                    val method = vm3::onTitleUnfocused
                    // Every updater and bound method reference is created again on each pass
                    // through this branch.
                    val callback = DealFormFieldUpdater(owner, 6)
                    val updater = DealFormFieldUpdater(owner, 7)
                    val updater2 = DealFormFieldUpdater(owner, 8)
                    val updater3 = DealFormFieldUpdater(owner, 0)
                    // This is case 0 of DrareRenCaseLambda, which pushes a picked deal type into
                    // both view models and copies the deal's location.
                    val worker = DrareRenCaseLambda(0, owner, essentials)
                    val updater4 = DealFormFieldUpdater(owner, 1)
                    val updater5 = DealFormFieldUpdater(owner, 2)
                    val vm8 = owner.drareRenEssentialsViewModel
                    val m = vm8::onCountrySelectorClick
                    val vm6 = owner.drareRenEssentialsViewModel
                    val m2 = vm6::onLocationSelectorClick
                    val updater6 = DealFormFieldUpdater(owner, 3)
                    val updater7 = DealFormFieldUpdater(owner, 4)
                    val updater8 = DealFormFieldUpdater(owner, 5)
                    val vm = owner.drareRenEssentialsViewModel
                    // Kind 0 resets focus and kind 1 goes to the previous step, both on the same
                    // essentials view model.
                    val reference = DrareRenRefAction(0, vm)
                    val validator = DrareRenValidateAction(vm)
                    val vm5 = owner.drareRenEssentialsViewModel
                    val reference2 = DrareRenRefAction(1, vm5)
                    // The arguments are positional, so any reordering here must match the
                    // renderer's parameter order exactly.
                    FormContentRenderer.render(
                        essentials,
                        tips,
                        method,
                        callback,
                        updater,
                        updater2,
                        updater3,
                        worker,
                        updater4,
                        updater5,
                        m,
                        m2,
                        updater6,
                        updater7,
                        updater8,
                        reference,
                        reference2,
                        validator,
                        composer,
                        0,
                        0
                    )
                }
                1 -> {
                    val default = LocalImageRequestProvider
                    val imageRequestProvider = owner.imageRequestProvider
                    val resolved = default provides imageRequestProvider
                    // The content is kind 0 of this same class, so the form renders inside the
                    // provider scope set up here.
                    val content = composableLambda(composer, -176071248, true, DrareRenContentLambda(0, owner))
                    CompositionLocalProvider(resolved, content, composer, 56)
                }
                else -> {
                    DrareRenEssentialsFragment.Content(owner, composer, 8)
                }
            }
        }
    }
}
