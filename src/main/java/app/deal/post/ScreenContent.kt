/*
 * Composable content for BelraRoFragment, selected by kind. Kind 1 is the outer layer: it calls
 * LayoutContent with a ScreenContent of kind 0 as its content. Kind 0 collects the thread view
 * model's liveStateView and the add-picture image count as lifecycle-aware state. It sets the view
 * visibility with a kind 2 callback and fills a full-size scaffold with FormContentLambda and
 * ComposeLambdaWrapper content.
 */
package app.deal.post

import Ae.ComposeLambdaWrapper
import G0.FormContentLambda
import Pe.AddPictureMethodViewModel
import V.ScaffoldLayouts
import X.ComposerHandle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import f0.ComposableLambdas
import q4.LayoutComposables
import app.threaddetail.ui.ThreadDisplayHelpers

class ScreenContent(
    private val fragment: BelraRoFragment,
    private val kind: Int,
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        if (kind == 0) {
            // Masking changed with 0xb keeps the bits tested here. A result of 2 while the
            // composer is skipping means nothing changed, so the group is skipped. For example,
            // changed 2 gives 2 and skips, while changed 3 gives 3 and recomposes.
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Both states are read again on each recomposition, so the form content sees the
                // latest form state and image count.
                val formStateListState = ThreadDisplayHelpers.collectAsStateWithLifecycle(
                    fragment.getThreadViewModel().liveStateView,
                    composer,
                )
                val imageCountListState = ThreadDisplayHelpers.collectAsStateWithLifecycle(
                    (fragment.galleryViewModelDelegate.value as AddPictureMethodViewModel).imageCount,
                    composer,
                )
                // FragmentLambda kind 2 is passed as the callback, so invoking it launches
                // MerchantFormCoroutine on the IO dispatcher.
                ThreadDisplayHelpers.setDealThreadPostViewFragmentVisibility(true, FragmentLambda(fragment, 2), composer, 6, 0)
                ScaffoldLayouts.ScaffoldHost(
                    Modifier.fillMaxSize(), null, null,
                    ComposableLambdas.composableLambda(composer, 1898427118, FormContentLambda(formStateListState, imageCountListState, fragment, 6)),
                    null, 0, 0L, 0L, null,
                    ComposableLambdas.composableLambda(composer, 677831877, ComposeLambdaWrapper(fragment, 12)),
                    composer, 805309446, 502,
                )
            }
        } else {
            // Same skip test as in kind 0, applied to the outer layout.
            if ((changed and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                LayoutComposables.LayoutContent(
                    null, false, false, false, false, false,
                    ComposableLambdas.composableLambda(composer, 945614324, ScreenContent(fragment, 0)),
                    composer, 1572864, 63,
                )
            }
        }
    }
}
