/*
 * Renders a disclaimer item inside the tooltip container bound to the view model, and variant
 * picks the layer. Variant 0 draws the container directly. Any other variant provides null for
 * TagDao.local and composes a variant-0 copy of itself inside that provider. Both layers share the
 * same view model, item and callback.
 */
package app.disclaimer2

import app.actions.DisclaimerCallback
import app.compose.internal.ComposableLambdaFactory
import app.compose.lambdas.ComposableLambda
import app.compose.material.TagDao
import app.compose.state.ComposeUtils
import androidx.compose.runtime.Composer
import app.tooltip.RecentActivityTooltipModel
import androidx.compose.runtime.internal.composableLambda

internal class DisclaimerContentLambda(
    private val viewModel: MultiTypeDelegate,
    private val content: DisclaimerItem,
    private val callback: DisclaimerCallback,
    private val variant: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (this.variant) {
            0 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The item and callback reach the container only through the content lambda, which
                // is keyed so the runtime reuses it across recompositions.
                RecentActivityTooltipModel.container(
                    viewModel.composableBinding, null, null,
                    composableLambda(composer, -352829701, true, ComposableLambda(22, content, callback)),
                    composer, 3072, 6
                )
            }

            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Building the inner instance with variant 0 is what ends the nesting. Passing a
                // nonzero variant there would wrap providers inside providers without end.
                ComposeUtils.compositionLocalProvider(
                    TagDao.local.provides(null),
                    ComposableLambdaFactory.composableLambda(
                        composer,
                        1670150223,
                        DisclaimerContentLambda(viewModel, content, callback, 0)
                    ), composer, 56)
            }
        }
    }

}
