/*
 * Sets up the sheet's Compose content in two layers chosen by caseIndex: case 1 applies the theme,
 * and case 0 draws the survey and starts event collection. The fragment passes case 1 to
 * setContent, and case 1 builds a case-0 instance from the same fragment, view and handler.
 */
package csat

import command.GlobalCommandHandler
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import app.presentation.loading.ComposeFragmentUtils
import app.compose.widgets.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class CsatViewSetup(
    private val fragment: CsatSurveyBottomSheet,
    private val composeView: ComposeView,
    private val commandHandler: GlobalCommandHandler,
    private val caseIndex: Int
) : Function2<Composer, Int, Unit> {

    public override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // The whole group is skipped when bits 0, 1 and 3 of changed read 2 and the
                // composer is skipping.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Draws the survey first. It then creates a handler bound to the ComposeView
                    // and collects viewModel.events while the view lifecycle is at least STARTED,
                    // passing both handlers to UiStateCollector.
                    CsatSurveyBottomSheet.setupContent(fragment, composer, 8)
                    val factory = fragment.globalCommandHandlerFactory
                    val owner = fragment.viewLifecycleOwner
                    val cache = fragment.appInstanceInfoCache
                    val handler = factory.create(fragment, owner, composeView, cache)
                    val state = Lifecycle.State.STARTED
                    val viewModel = fragment.viewModel
                    val collector = UiStateCollector(fragment, commandHandler, handler, null)
                    ComposeFragmentUtils.collectFlowWithState(fragment, state, viewModel.events, collector)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = composableLambda(
                        composer,
                        -1082141577,
                        true,
                        CsatViewSetup(fragment, composeView, commandHandler, 0)
                    )
                    // AppTheme wraps the case-0 content, so the survey and the event setup run
                    // inside the theme.
                    val themed: @Composable () -> Unit = { AppTheme { content.invoke(currentComposer, 0) } }
                    composableLambda(composer, -1082141578, true, themed).invoke(composer, 0)
                }
            }
        }
    }
}
