/*
 * Recomposes a field for the captured item, using TextFields.textField when mode is 0 and
 * compactTextField for any other mode. Both branches take the composer from the first argument and
 * pass changed with bit 0 forced through updateChangedFlags. changedArg is never read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui3

import fields.TextFields
import model.FieldItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TextFieldLambda(
    val item: FieldItem,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changedAlt: Int,
    val mode: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composable = composerArg as Composer
                // With changed 0, the OR yields 1, so only the forced bit is set before
                // updateChangedFlags rewrites the flags.
                val updateScopeValue = updateChangedFlags(changed or 1)
                TextFields.textField(item, onClick, modifier, composable, updateScopeValue, changedAlt)
                return Unit
            }
            else -> {
                val composable = composerArg as Composer
                val updateScopeValue = updateChangedFlags(changed or 1)
                TextFields.compactTextField(item, onClick, modifier, composable, updateScopeValue, changedAlt)
                return Unit
            }
        }
    }
}
