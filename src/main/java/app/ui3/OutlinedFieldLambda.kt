/*
 * Calls OutlinedFields.outlinedField again with every captured value, acting as a Compose restart
 * callback. The first argument must be a Composer, and changedArg is ignored. changed gets bit 0
 * set through updateChangedFlags, while changedAlt passes straight through.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui3

import fields.OutlinedFields
import model.FieldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class OutlinedFieldLambda(
    val style: Int, val kind: Int,
    val onDismiss: () -> Unit, val onConfirm: () -> Unit, val modifier: Modifier,
    val state: FieldState, val enabled: Boolean,
    val content: Function2<Any?, Any?, Any?>,
    val row: Function3<Any?, Any?, Any?, Any?>,
    val changed: Int, val changedAlt: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // A first argument that is not a Composer makes this cast throw a ClassCastException.
        val composable = composerArg as Composer
        val updateScopeValue = updateChangedFlags(changed or 1)
        OutlinedFields.outlinedField(
            style, kind, onDismiss, onConfirm, modifier,
            state, enabled, content, row, composable,
            updateScopeValue, changedAlt
        )
        return Unit
    }
}
