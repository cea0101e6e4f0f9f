package report

import android.app.Activity
import app.common.bottomsheet.CapturedFunction
import app.common.navigation.Command
import app.flow.dispatch.DefaultHolderAlt
import com.pelnono.presentation.report.ReportActivity
import layout.LayoutComposables
import screen.ReportScaffold
import command.GlobalCommandHandler as GlobalCommandBinding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda

// index 0 renders the report screen content, 1 wraps it with the image request provider,
// any other value wraps that in the app theme.
class ReportScreenLambda(
    val activity: ReportActivity,
    val title: String,
    val callback: GlobalCommandBinding,
    val index: Int
) : (Composer, Int) -> Unit {
    /**
     * The low bits of changed say whether inputs changed; when they equal 2 and the composer can
     * skip, the body is skipped and only composer.skipToGroupEnd() runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            // Builds the index 0 lambda fresh each time, so title and callback always come from
            // this instance.
            1 -> if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else {
                val activity = activity
                X.p_2.a(
                    DefaultHolderAlt.defaultSpec.a(activity.imageRequestProvider),
                    composableLambda(
                        composer,
                        1383221865,
                        true,
                        ReportScreenLambda(activity, title, callback, index = 0)
                    ),
                    composer, 48
                )
            }

            // Index 0 and 1 are matched by other branches, so this covers every other value,
            // including negatives.
            !in 0..1 -> if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else {
                // The content is passed as index 1, so any entry index other than 0 or 1 ends up
                // as theme, then image provider, then screen content.
                LayoutComposables.AppTheme(
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    composableLambda(
                        composer,
                        323990953,
                        true,
                        ReportScreenLambda(activity, title, callback, index = 1)
                    ),
                    composer,
                    1572864,
                    63
                )
            }

            else -> {
                if ((changed and 0xB) == 0x2 && composer.skipping) composer.skipToGroupEnd() else {
                    val activity = activity
                    val stateFlow = activity.viewModel.stepFlow
                    // Loading(null) only seeds the first frame until the step flow emits.
                    val initialValueProvider = { Loading(null) }
                    val composer2 = composer
                    val rememberCollectedStateWithLifecycle = E6.a_2
                        .m(stateFlow, initialValueProvider(), composer2, 8)
                    // A null initial value means no command runs until the view model emits a
                    // result.
                    val resultState = E6.a_2
                        .m(
                            activity.viewModel.resultFlow,
                            null,
                            composer2,
                            56
                        )

                    // Shared text state used by the SecondScreen branch and cleared on every
                    // FirstScreen frame.
                    val remember = V3.f_2
                        .N(arrayOf<Any>(), null, CardRepository.textStateFactory, composer2, 6) as MutableState

                    val result = resultState
                        .value as Command?

                    if (result != null) callback.handleCommand(result)

                    val value = rememberCollectedStateWithLifecycle
                        .value as ReportScreenNavigation?

                    if (value is FirstScreen) {
                        // Each branch opens a group with its own key and closes it with t(false);
                        // the keys must differ so switching screens does not reuse another
                        // branch's slots.
                        composer2
                            .U(180254866)
                        val scope = value
                        val remember2 = V3.f_2
                            .N(
                                arrayOf<Any>(),
                                app.report2.D_2.a,
                                ReportStepAction(scope, activity),
                                composer2,
                                4
                            ) as MutableState

                        // Clears the shared text each time the first screen composes, so text from
                        // the second screen is not kept when going back.
                        remember.setValue("")
                        val result2 = scope.error
                        val composer3 = composer2
                        val lambda = composableLambda(
                            composer3,
                            2043926359,
                            true,
                            ReportScreenComposable(scope, remember2, activity, index = 0)
                        )
                        val composer4 = composer3
                        val lambda2 = composableLambda(
                            composer4,
                            101817304,
                            true,
                            ReportScreenComposable(scope, activity, remember2)
                        )
                        ReportScaffold
                            .render(
                                title,
                                result2,
                                ReportViewModelAction(activity, index = 0),
                                lambda,
                                lambda2,
                                ReportViewModelAction(activity, index = 1),
                                null,
                                composer3,
                                27648,
                                64
                            )

                        // Closes the group opened for FirstScreen; it must match U exactly once.
                        composer2.t(false)
                    } else if (value is SecondScreen) {
                        composer2.U(180256767)
                        val second = value
                        val titleText = title
                        val error2 = second.error
                        val bottom = ReportViewModelAction(activity, index = 2)
                        val bottomBlock =
                            composableLambda(
                                composer2,
                                1869060608,
                                true,
                                ReportScreenComposable(second, remember, activity, index = 2)
                            )
                        val fixedButton =
                            composableLambda(
                                composer2,
                                -481934783,
                                true,
                                ReportScreenComposable(second, remember, activity, index = 3)
                            )
                        val reportDetail = ReportViewModelAction(activity, index = 3)
                        ReportScaffold.render(
                            titleText,
                            error2,
                            bottom,
                            bottomBlock,
                            fixedButton,
                            reportDetail,
                            null,
                            composer2,
                            27648,
                            64
                        )

                        composer2.t(false)
                    } else if (value is Loading) {
                        // The loading screen shows no error, which is passed as null below.
                        composer2.U(180258789)
                        val loading = value
                        val backAction = CardRepository.loadingReturnAction
                        val actionText = Filter.loadingBottomContent
                        val headerBlock =
                            composableLambda(
                                composer2,
                                -1048846816,
                                true,
                                CapturedFunction(loading, 25)
                            )

                        val reportDraft = ReportStepAction(activity, loading)
                        ReportScaffold.render(
                            title,
                            null,
                            backAction,
                            actionText,
                            headerBlock,
                            reportDraft,
                            null,
                            composer2,
                            28080,
                            64
                        )

                        composer2.t(false)
                    } else if (value == ReportSentNavigation) {
                        composer2.U(180259457)
                        composer2.t(false)
                        // Only a sent report returns RESULT_OK; a cancel finishes without setting
                        // a result.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else if (value == CancelReportNavigation) {
                        composer2.U(180259611)
                        composer2.t(false)
                        activity.finish()
                    } else {
                        // Any other or null navigation value renders nothing but still opens and
                        // closes a group.
                        composer2.U(180259667)
                        composer2.t(false)
                    }
                }
            }
        }
    }
}
