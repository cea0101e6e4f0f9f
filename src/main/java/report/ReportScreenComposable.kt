/*
 * Renders one of four report screen parts, chosen by kind: kinds 0 and 1 cast the report state to
 * FirstScreen, and kinds 2 and 3 cast it to SecondScreen. The captured MutableState is shared. On
 * the first screen it holds the selected option, which the list's callback writes and the Next
 * button reads. On the second screen it holds the typed text, which the form writes and validation
 * reads.
 */
package report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import app.core3.Identifiable
import app.paging2.Failure
import app.ui.AdditionalInfoForm
import app.ui.ReportNextButton
import app.ui.ReportOptionsList
import app.ui.SubmitReportButton
import com.pelnono.presentation.report.ReportActivity

/**
 * Composable content of the first and second report screens.
 */
class ReportScreenComposable(
    private val reportState: ReportState,
    private val state: MutableState<*>,
    private val activity: ReportActivity,
    private val kind: Int // 0-3
) : (Composer, Int) -> Unit {

    /**
     * Builds the options-list part (kind 1) and takes the activity before the state.
     */
    constructor(firstScreen: FirstScreen, activity: ReportActivity, state: MutableState<*>) :
        this(firstScreen, state, activity, 1)

    /**
     * Each branch runs its content with the changed bit 1 set (forced), as the direct calls with their changed
     * values did: the content captures the current state (the selected option, the typed text), so it must not be
     * skipped as unchanged.
     */
    override operator fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                val firstScreen = reportState as FirstScreen
                // Pressing Next submits the option currently held in the shared state through the
                // view model.
                val content: @Composable () -> Unit = {
                    ReportNextButton(
                        state.value as Identifiable,
                        firstScreen.isReportSubmissionInProgress,
                        ReportStepCallback(activity, 0),
                        null
                    )
                }
                composableLambda(p1, 2043926360, true, content).invoke(p1, 1)
            }
            1 -> {
                val firstScreen = reportState as FirstScreen
                val options = firstScreen.options
                // The index is read from the view model each time this runs, and
                // ReportComposableLambda kind 0 updates it on selection.
                val selectedOptionIndex = activity.viewModel.state
                val content: @Composable () -> Unit = {
                    ReportOptionsList(
                        options,
                        selectedOptionIndex,
                        ReportComposableLambda(0, activity, state)
                    )
                }
                composableLambda(p1, 101817305, true, content).invoke(p1, 1)
            }
            2 -> {
                val secondScreen = reportState as SecondScreen
                // Validation runs against the current text on every composition, and the click
                // handler passes this same result to the view model.
                val result = secondScreen.form.validate(state.value as String)
                val content: @Composable () -> Unit = {
                    SubmitReportButton(
                        secondScreen.isReportSubmissionInProgress,
                        secondScreen.form.isOptional && (state.value as String).isEmpty() || result !is Failure,
                        { activity.viewModel.handle(result) },
                        null
                    )
                }
                composableLambda(p1, 1869060609, true, content).invoke(p1, 1)
            }
            else -> {
                val secondScreen = reportState as SecondScreen
                val reportStep = secondScreen.reportStep
                val form = secondScreen.form
                // The optional hint shows only while the screen has no error.
                val showOptionalHint = secondScreen.error == null && form.isOptional
                val text = state.value as String
                // Text change callback remembered for the current state
                p1.startReplaceableGroup(-1669626681)
                val stateChanged = p1.changed(state)
                var onTextChange = p1.rememberedValue()
                // Composer.Empty means nothing is remembered yet. A new state object also rebuilds
                // the callback, so it writes into the state that was passed now.
                if (stateChanged || onTextChange === Composer.Empty) {
                    @Suppress("UNCHECKED_CAST")
                    onTextChange = { text: String -> (state as MutableState<Any?>).value = text }
                    p1.updateRememberedValue(onTextChange)
                }
                @Suppress("UNCHECKED_CAST")
                val onTextChangeCallback = onTextChange as (String) -> Unit
                p1.endReplaceableGroup()
                // A validated result from the form reaches the view model's handle through
                // ReportStepCallback kind 1.
                val onValidated = ReportStepCallback(activity, 1)
                val content: @Composable () -> Unit = {
                    AdditionalInfoForm(
                        reportStep,
                        form,
                        secondScreen.validationError,
                        text,
                        showOptionalHint,
                        onTextChangeCallback,
                        onValidated,
                        null
                    )
                }
                composableLambda(p1, -481934782, true, content).invoke(p1, 1)
            }
        }
    }
}
