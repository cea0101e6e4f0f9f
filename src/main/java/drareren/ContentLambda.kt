package drareren

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * One class serves three composable bodies, chosen by kind; kind 2 wraps kind 1, which wraps kind
 * 0, so the outermost content is built with kind 2.
 */
class ContentLambda(val fragment: BelraRoFormFragment, val showHeader: Boolean,
                    val kind: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Masking changed with 11 keeps the bits for both parameters; a result of 2 means
                // neither changed, so when the composer is skipping the whole group can be
                // skipped.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Repository and picture state are remembered against the composer so they
                    // survive recomposition and are passed into the form content below.
                    val repositoryState = rememberLifecycleState(fragment.viewModel.repository, composer)
                    val pictureMethodViewModel = fragment.addPictureMethodViewModel
                    val pictureState = rememberLifecycleState(pictureMethodViewModel.pickerState, composer)
                    val formViewModel = fragment.viewModel
                    // Next stays disabled (false) until the view model's flow emits, so the button
                    // cannot be pressed before the form reports it is ready.
                    val nextEnabled = EmptyComposeHelpers.rememberCollectedState(
                        formViewModel.nextEnabled,
                        false,
                        composer,
                        56
                    ).value
                    val navigationBar = NavigationBarDisplayModel(
                        ButtonDisplayModel(
                            ButtonAction.NEXT,
                            nextEnabled,
                            2
                        ), 7
                    )
                    val currentStep = ImageSource.defaultSpec()
                    // The form content and the header are wrapped with fixed keys so Compose can
                    // keep their state across recompositions; the trailing integers are change and
                    // default masks for the call.
                    ComponentStyler2(
                        currentStep, 3, FormActionCallback(fragment, 1),
                        FormActionCallback(fragment, 2), null, navigationBar, false,
                        ComposableLambdaFactory.create(
                            composer, 1200596727,
                            FormContentLambda(repositoryState, pictureState, fragment, 9)
                        ),
                        ComposableLambdaFactory.create(
                            composer, -750597965, HeaderContentLambda(
                                fragment, showHeader, 1
                            )
                        ), composer, 113246208, 80
                    )
                }
            }

            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The fragment's image request provider is exposed to the nested content
                    // before kind 0 is composed, so that content can load images.
                    val imageRequestLocal = FragmentOwnerProvider.defaultSpec
                    val imageRequestProvider = fragment.imageRequestProvider
                    val providedValue = imageRequestLocal.create(imageRequestProvider)
                    ComposeUtils.rememberPainter(
                        providedValue, ComposableLambdaFactory.create(
                            composer, 1202881688, ContentLambda(
                                fragment, showHeader,
                                0
                            )
                        ), composer, 56
                    )
                }
            }

            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 2 is the root set from onCreateView; it places kind 1 inside a list
                    // layout.
                    LayoutComposables.ListContent(
                        null, false, false, false, false, false,
                        ComposableLambdaFactory.create(
                            composer, -1457737768, ContentLambda(
                                fragment, showHeader,
                                1
                            )
                        ), composer, 1572864, 63
                    )
                }
            }
        }
    }
}
