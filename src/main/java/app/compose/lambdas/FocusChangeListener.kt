package app.compose.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus callback: stores the focus flag, and whether the field is both enabled and focused.
 */
class FocusChangeListener(
    val enabled: Boolean,
    val focusedState: MutableState<Boolean?>,
    val hasFocusState: MutableState<Boolean?>,
    val kind: Int
) : Function1<FocusState, Unit> {
    /**
     * Both states are written on every callback, including loss of focus.
     */
    override fun invoke(focusState: FocusState) {
        val isFocused = focusState.isFocused
        focusedState.value = isFocused
        // Reads the value just stored, so for a disabled field hasFocus stays false even while
        // focused.
        val hasFocus = enabled && focusedState.value == true
        hasFocusState.value = hasFocus
    }
}
