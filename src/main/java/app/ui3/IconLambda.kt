/*
 * Re-runs TextFields.iconField with the captured field state, callbacks and modifier when Compose
 * invokes it with a Composer. changedArg is never read. The flags come from the stored changed
 * value with bit 0 set, and changedAlt is passed as it is.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui3

import fields.TextFields
import model.FieldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class IconLambda(
    val state: FieldState, val onDismiss: () -> Unit, val onConfirm: () -> Unit,
    val modifier: Modifier, val changed: Int, val changedAlt: Int,
    val mode: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Every mode value, 0 or otherwise, leads to the same iconField call with the same
        // arguments, so mode does not change the output.
        when (mode) {
            0 -> {
                val composable = composerArg as Composer
                val updateScopeValue = updateChangedFlags(changed or 1)
                TextFields.iconField(state, onDismiss, onConfirm, modifier, composable, updateScopeValue, changedAlt)
                return Unit
            }
            else -> {
                val composable = composerArg as Composer
                val updateScopeValue = updateChangedFlags(changed or 1)
                TextFields.iconField(state, onDismiss, onConfirm, modifier, composable, updateScopeValue, changedAlt)
                return Unit
            }
        }
    }
}
