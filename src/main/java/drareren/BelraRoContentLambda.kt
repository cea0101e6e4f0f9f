/*
 * Composable body with two variants, chosen by the order of the constructor arguments. Kind 0
 * reads the submission-form local and builds the scaffold and focus callbacks, a navigation bar
 * with a next button, and item and theme content, then hands them all to ComponentStyler2. Kind 1
 * makes an image loader from the fragment's provider. It then renders a kind-0 instance inside it
 * through ComposeUtils.rememberPainter, so kind 1 is the outer wrapper and kind 0 the content.
 */
package drareren

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class BelraRoContentLambda private constructor(
    val kind: Int, val fragment: DrareRenFragment2,
    val modifier: Modifier
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // The order of the arguments selects which content is shown.
    constructor(modifier: Modifier, fragment: DrareRenFragment2) : this(0, fragment, modifier)

    /**
     * Kind 1 is the outer variant: its branch builds this class again with the (modifier,
     * fragment) order to get kind 0 as its inner content.
     */
    constructor(fragment: DrareRenFragment2, modifier: Modifier) : this(1, fragment, modifier)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The group is skipped when the changed flags report no change and the composer
                // allows skipping; both branches use the same check.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val localValue = composer.consume(SubmissionFormStore.LocalSpec)
                    val firstCallback = ScaffoldCallbackLambda(fragment, 15)
                    val secondCallback = FocusCallbackLambda(24, fragment, localValue)
                    val navigationBar = NavigationBarDisplayModel(
                        ButtonDisplayModel(ButtonAction.NEXT, false, 2), 5
                    )
                    val itemContent = ComposableLambdaFactory.create(composer, 1654519384,
                        ItemSpec(fragment, 28))
                    val themeContent = ComposableLambdaFactory.create(composer, 3359772,
                        ThemeUiSpec(fragment, 19))
                    ComponentStyler2(5, 4, firstCallback, secondCallback,
                        modifier, navigationBar, false, itemContent,
                        themeContent, composer, 113246214, 64)
                }
            }

            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val imageRequestLocal = FragmentOwnerProvider.defaultSpec
                    val imageRequestProvider = fragment.imageRequestProvider
                    val providedValue = imageRequestLocal.create(imageRequestProvider)
                    ComposeUtils.rememberPainter(
                        providedValue, ComposableLambdaFactory.create(
                            composer, 1970724567, BelraRoContentLambda(
                                modifier, fragment
                            )
                        ), composer, 56
                    )
                }
            }
        }
    }
}
