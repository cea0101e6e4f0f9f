package app.compose.lambdas

import androidx.compose.ui.focus.FocusManager

/**
 * Key and keyboard-action callbacks that move or clear focus, chosen by [keyKind].
 */
class KeyEventHandler(
    val returnAddress: o0.h_2,
    val keyKind: Int
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        when (keyKind) {
            0 -> {
                // Moves focus on the matching key and reports the event as handled.
                val nativeEvent = (receiver as y0.b_2).a
                // The key event counts as handled only when the key matches and focus has moved;
                // other keys return false and pass on.
                return y0.a_2.a(nc.o_2.a(nativeEvent.keyCode), y0.a_2.i) &&
                    run {
                        (returnAddress as o0.i).b(6)
                        true
                    }
            }
            1 -> {
                (returnAddress as o0.i).b(6)
                return Unit
            }
            2 -> {
                // Back key down clears focus; the event is not consumed.
                val nativeEvent = (receiver as y0.b_2).a
                // Action 0 is key down and key code 4 is Back on Android, so key up and other keys
                // leave focus unchanged.
                if (nativeEvent.action == 0 && nativeEvent.keyCode == 4) {
                    (returnAddress as FocusManager).clearFocus()
                }
                // Returning false leaves the event for other handlers even after focus is cleared.
                return false
            }
            3 -> {
                val nativeEvent = (receiver as y0.b_2).a
                if (nativeEvent.action == 0 && nativeEvent.keyCode == 4) {
                    (returnAddress as FocusManager).clearFocus()
                }
                return false
            }
            4 -> {
                val nativeEvent = (receiver as y0.b_2).a
                if (nativeEvent.action == 0 && nativeEvent.keyCode == 4) {
                    (returnAddress as FocusManager).clearFocus()
                }
                return false
            }
            else -> {
                // Keyboard-action form: runs for any receiver and returns Unit.
                (returnAddress as FocusManager).clearFocus()
                return Unit
            }
        }
    }
}
