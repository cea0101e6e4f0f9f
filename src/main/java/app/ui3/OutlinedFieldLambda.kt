package app.ui3

import X.o_2
import X.p_2
import fields.OutlinedFields
import model.FieldState

/**
 * Restart lambda for outlinedField; every argument is captured so recomposition repeats the
 * original call.
 */
class OutlinedFieldLambda(
    val style: Int, val kind: Int,
    val onDismiss: () -> Unit, val onConfirm: () -> Unit, val modifier: k0.l,
    val state: FieldState, val enabled: Boolean,
    val content: Function2<Any?, Any?, Any?>,
    val row: Function3<Any?, Any?, Any?, Any?>,
    val changed: Int, val changedAlt: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composable = composerArg as o_2
        // Bit 1 is forced on the stored changed value before it is passed on; changedAlt goes
        // through unchanged.
        val updateScopeValue = p_2.V(changed or 1)
        OutlinedFields.outlinedField(
            style, kind, onDismiss, onConfirm, modifier,
            state, enabled, content, row, composable,
            updateScopeValue, changedAlt
        )
        return Unit
    }
}
