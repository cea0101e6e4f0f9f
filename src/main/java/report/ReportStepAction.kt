package report

import androidx.compose.runtime.mutableStateOf
import com.pelnono.presentation.report.ReportActivity

/**
 * Parameterless lambdas of the report screen that need the activity and a report state.
 */
class ReportStepAction private constructor(
    private val kind: Int, // 0-1
    private val activity: ReportActivity,
    private val reportState: ReportState
) : () -> Any {
    /** Creates action that reloads the state the loading screen waits for */
    constructor(activity: ReportActivity, loading: Loading) : this(0, activity, loading)

    /** Creates the text state for the selected option */
    constructor(firstScreen: FirstScreen, activity: ReportActivity) : this(1, activity, firstScreen)

    /**
     * The cast in each branch relies on the constructor that chose the kind passing the matching
     * state type.
     */
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                val loading = reportState as Loading
                // A null loadingFor is passed through unchanged to resetReport.
                activity.viewModel.resetReport(loading.loadingFor)
                Unit
            }
            else -> {
                val firstScreen = reportState as FirstScreen
                val options = firstScreen.options
                val state = activity.viewModel.state
                // A stored index outside the list falls back to the first option; an empty options
                // list makes first() throw.
                val option = options.getOrElse(state) { firstScreen.options.first() }
                mutableStateOf(option.resolve())
            }
        }
    }
}
