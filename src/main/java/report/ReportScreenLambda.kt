/*
 * Drives the report screen in Compose from the view model's flows. Each wrapping layer builds a
 * new instance with the next lower index, so any index other than 0 or 1 ends in the screen
 * content. That content collects the step flow and the result flow with the lifecycle, hands each
 * non-null result command to the command handler, and picks a scaffold layout by the current step.
 * The first and second screens get their own slot contents and actions, a loading step shows a
 * progress layout, and the sent and cancel steps finish the activity.
 */
package report

import android.app.Activity
import app.common.navigation.Command
import app.compose.widgets.AppTheme
import app.core3.Identifiable
import app.report2.ReportStepSaver
import app.report2.ReportStepToStateMapper
import app.ui.image.LocalImageRequestProvider
import com.pelnono.presentation.report.ReportActivity
import com.pelnono.presentation.report.ReportStepParcelable
import screen.ReportLoadingContent
import screen.ReportScaffold
import command.GlobalCommandHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

// index 0 renders the report screen content, 1 wraps it with the image request provider,
// any other value wraps that in the app theme.
class ReportScreenLambda(
    val activity: ReportActivity,
    val title: String,
    val callback: GlobalCommandHandler,
    val index: Int
) : (Composer, Int) -> Unit {
    /**
     * The low bits of changed say whether inputs changed; when they equal 2 and the composer can
     * skip, the body is skipped and only composer.skipToGroupEnd() runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            1 -> if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else {
                val activity = activity
                // The activity's image loader is provided to the screen content.
                val content: @Composable () -> Unit = {
                    CompositionLocalProvider(LocalImageRequestProvider provides activity.imageRequestProvider) {
                        // Passing 0 as the change flags gives (0 and 0xB) = 0, never 2, so the
                        // inner layer never takes the skip path.
                        ReportScreenLambda(activity, title, callback, index = 0).invoke(currentComposer, 0)
                    }
                }
                // The content is wrapped in a tracked composable lambda under a fixed key and run
                // with the caller's composer.
                composableLambda(composer, 1383221865, true, content).invoke(composer, 0)
            }

            // Matches every index except 0 and 1, negative ones included, so such instances act as
            // the outermost theme layer.
            !in 0..1 -> if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else {
                val content: @Composable () -> Unit = {
                    AppTheme { ReportScreenLambda(activity, title, callback, index = 1).invoke(currentComposer, 0) }
                }
                composableLambda(composer, 323990953, true, content).invoke(composer, 0)
            }

            else -> {
                if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else {
                  // Step collection starts from a Loading placeholder and result collection from
                  // null, both only while the lifecycle allows. The saveable text state made here
                  // starts from ReportDefaultAction.EMPTY_TEXT, is cleared whenever the first
                  // screen shows, and is handed to the second screen's contents. The launched
                  // effect restarts when the result command changes and ignores null.
                  val content: @Composable () -> Unit = {
                    val activity = activity
                    val stateFlow = activity.viewModel.stepFlow
                    val initialValueProvider = { Loading(null) }
                    val composer2 = currentComposer
                    val rememberCollectedStateWithLifecycle = stateFlow
                        .collectAsStateWithLifecycle(initialValueProvider())
                    val resultState = activity.viewModel.resultFlow
                        .collectAsStateWithLifecycle(null)

                    @Suppress("UNCHECKED_CAST")
                    val remember = rememberSaveable(init = ReportDefaultAction.EMPTY_TEXT) as MutableState<Any?>

                    val result = resultState
                        .value as Command?

                    LaunchedEffect(result) { if (result != null) callback.handleCommand(result) }

                    val value = rememberCollectedStateWithLifecycle
                        .value as ReportScreenNavigation?

                    if (value is FirstScreen) {
                        // Each step branch opens a replaceable group with its own key and closes
                        // it in the same branch, so switching steps replaces the group rather than
                        // reusing another branch's slots.
                        composer2
                            .startReplaceableGroup(180254866)
                        val scope = value
                        // The step state is saved with ReportStepSaver and restored through
                        // ReportStepToStateMapper; ReportStepAction builds it only when nothing is
                        // restored.
                        @Suppress("UNCHECKED_CAST")
                        val remember2 = rememberSaveable(
                                saver = Saver<MutableState<Identifiable>, Any>(
                                    ReportStepSaver,
                                    { ReportStepToStateMapper(it as MutableState<ReportStepParcelable>) }
                                ),
                                init = { ReportStepAction(scope, activity)() as MutableState<Identifiable> }
                            )

                        // Runs on every composition of this branch, so the shared text is empty
                        // whenever the first screen is shown.
                        remember.value = ""
                        val result2 = scope.error
                        val composer3 = composer2
                        // Both slot contents share this screen and the remembered step state; the
                        // first is built as kind 0.
                        val lambda = composableLambda(
                            composer3,
                            2043926359,
                            true,
                            ReportScreenComposable(scope, remember2, activity, kind = 0)
                        )
                        val composer4 = composer3
                        val lambda2 = composableLambda(
                            composer4,
                            101817304,
                            true,
                            ReportScreenComposable(scope, activity, remember2)
                        )
                        // Actions of kind 0 and 1 fill the third and sixth scaffold parameters,
                        // around the two slot contents.
                        ReportScaffold
                            .render(
                                title,
                                result2,
                                ReportViewModelAction(activity, kind = 0),
                                { lambda(currentComposer, 0) },
                                { lambda2(currentComposer, 0) },
                                ReportViewModelAction(activity, kind = 1),
                                null
                            )

                        composer2.endReplaceableGroup()
                    } else if (value is SecondScreen) {
                        // The second screen uses the shared text state instead of the step state,
                        // with content kinds 2 and 3 and actions of kinds 2 and 3.
                        composer2.startReplaceableGroup(180256767)
                        val second = value
                        val titleText = title
                        val error2 = second.error
                        val bottom = ReportViewModelAction(activity, kind = 2)
                        val bottomBlock =
                            composableLambda(
                                composer2,
                                1869060608,
                                true,
                                ReportScreenComposable(second, remember, activity, kind = 2)
                            )
                        val fixedButton =
                            composableLambda(
                                composer2,
                                -481934783,
                                true,
                                ReportScreenComposable(second, remember, activity, kind = 3)
                            )
                        val reportDetail = ReportViewModelAction(activity, kind = 3)
                        ReportScaffold.render(
                            titleText,
                            error2,
                            bottom,
                            { bottomBlock(currentComposer, 0) },
                            { fixedButton(currentComposer, 0) },
                            reportDetail,
                            null
                        )

                        composer2.endReplaceableGroup()
                    } else if (value is Loading) {
                        composer2.startReplaceableGroup(180258789)
                        val loading = value
                        // The back action is ReportDefaultAction.UNIT, and the sixth action comes
                        // from ReportStepAction built with the activity and the loading step.
                        val backAction = ReportDefaultAction.UNIT
                        val actionText: @Composable () -> Unit = { ReportScreenContent(currentComposer, 0) }
                        // The loading screen's content: a progress indicator.
                        val headerBlock: @Composable () -> Unit = { ReportLoadingContent() }

                        val reportDraft = ReportStepAction(activity, loading)
                        ReportScaffold.render(
                            title,
                            null,
                            { backAction() },
                            actionText,
                            headerBlock,
                            { reportDraft() },
                            null
                        )

                        composer2.endReplaceableGroup()
                    } else if (value == ReportSentNavigation) {
                        composer2.startReplaceableGroup(180259457)
                        composer2.endReplaceableGroup()
                        // The result is set before finishing so the caller receives RESULT_OK.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else if (value == CancelReportNavigation) {
                        composer2.startReplaceableGroup(180259611)
                        composer2.endReplaceableGroup()
                        // Finishes without setting a result, unlike the sent branch.
                        activity.finish()
                    } else {
                        // Any other step value renders nothing.
                        composer2.startReplaceableGroup(180259667)
                        composer2.endReplaceableGroup()
                    }
                  }
                  // The whole step-driven content runs inside one tracked composable lambda under
                  // a fixed key.
                  composableLambda(composer, 180250000, true, content).invoke(composer, 0)
                }
            }
        }
    }
}
