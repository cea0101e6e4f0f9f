package pepper.thread.ui

import button.ButtonInfo
import app.submission.state.InvalidState

class ButtonInfoAction(
    private val id: Int,
    private val onClick: (ButtonInfo) -> Unit,
    private val state: InvalidState
) : () -> Unit {
    /**
     * Id 1 reports the second button; any id other than 0, 1 or 2 also falls back to the second
     * one.
     */
    override fun invoke() {
        // Ids 0 and 2 report the first button, the others the second one
        when (id) {
            0 -> onClick(state.firstButtonInfo)
            1 -> onClick(state.secondButtonInfo)
            2 -> onClick(state.firstButtonInfo)
            else -> onClick(state.secondButtonInfo)
        }
    }
}
