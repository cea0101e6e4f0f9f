package report

import androidx.compose.runtime.mutableStateOf

/**
 * Parameterless lambdas of the report screen that capture no values.
 */
class ReportDefaultAction private constructor(
    private val kind: Int // 0-2 (0=unit, 1=emptyText, 2=unit)
) : () -> Any {
    /**
     * Shared instances; since each captures nothing, one object per kind is enough.
     */
    companion object {
        /** Does nothing. */
        val UNIT: ReportDefaultAction = ReportDefaultAction(0)

        /** Creates a text state holding an empty string. */
        val EMPTY_TEXT: ReportDefaultAction = ReportDefaultAction(1)

        /** Does nothing. */
        val UNIT_ALT: ReportDefaultAction = ReportDefaultAction(2)
    }

    /**
     * Kinds 0 and 2 behave the same; only kind 1 allocates a new state on each call.
     */
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> Unit
            1 -> mutableStateOf("")
            else -> Unit
        }
    }
}
