package app.ui3

import X.o_2
import X.p_2
import fields.TextFields
import model.FieldState

/**
 * Restart lambda for iconField; both mode branches make the identical call, so mode does not
 * change the output.
 */
class IconLambda(
    val state: FieldState, val onDismiss: () -> Unit, val onConfirm: () -> Unit,
    val modifier: k0.l, val changed: Int, val changedAlt: Int,
    val mode: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composable = composerArg as o_2
                // Bit 1 is forced on changed before it is passed on; changedAlt goes through
                // unchanged.
                val updateScopeValue = p_2.V(changed or 1)
                TextFields.iconField(state, onDismiss, onConfirm, modifier, composable, updateScopeValue, changedAlt)
                return Unit
            }
            else -> {
                val composable = composerArg as o_2
                val updateScopeValue = p_2.V(changed or 1)
                TextFields.iconField(state, onDismiss, onConfirm, modifier, composable, updateScopeValue, changedAlt)
                return Unit
            }
        }
    }
}
