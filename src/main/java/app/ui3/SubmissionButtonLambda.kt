/*
 * Lays out a button label with an optional icon, in one of two orders chosen by which constructor
 * is used, and skips drawing when the Compose flags allow it. In both orders, the icon and the
 * spacer beside it are emitted only when icon is non-null. P_2.d feeds the icon modifier and P_2.e
 * feeds the spacer modifier.
 */
package app.ui3

import Q.P_2
import spacing.Spacers
import androidx.compose.runtime.Composer
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier

// Mode 0 shows the label before the icon, mode 1 the icon before the label
class SubmissionButtonLambda private constructor(
    val mode: Int, val label: String, val icon: u0.f_2?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Passing the label first selects mode 0.
     */
    constructor(label: String, icon: u0.f_2?) : this(0, label, icon)

    /**
     * Passing the icon first selects mode 1.
     */
    constructor(icon: u0.f_2?, label: String) : this(1, label, icon)

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val textColumnComposable = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The flags are masked with 0x51 and compared with 16. changedArg 0x10 gives 0x10
                // and may skip, while 0x11 gives 0x11 and draws again.
                if ((changed and 0x51) == 16 && textColumnComposable.skipping) {
                    textColumnComposable.skipToGroupEnd()
                } else {
                    Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textColumnComposable, 0, 0, 0x1FFFE)
                    if (icon != null) {
                        Spacers.spacer(textColumnComposable, androidx.compose.foundation.layout.d_2.i(Modifier, P_2.e))
                        val iconModifier = androidx.compose.foundation.layout.d_2.i(Modifier, P_2.d)
                        Icon(icon, null, iconModifier, 0L, textColumnComposable, 0x30, 8)
                    }
                }
                return Unit
            }
            else -> {
                val rowComposable = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && rowComposable.skipping) {
                    rowComposable.skipToGroupEnd()
                } else {
                    // The icon and its spacer sit inside a replaceable group, so the conditional
                    // emission keeps a fixed slot position. Mode 0 has no such group.
                    rowComposable.startReplaceableGroup(1301651044)
                    if (icon != null) {
                        Icon(icon, null, androidx.compose.foundation.layout.d_2.i(Modifier, P_2.d), 0L, rowComposable, 0x30, 8)
                        Spacers.spacer(rowComposable, androidx.compose.foundation.layout.d_2.i(Modifier, P_2.e))
                    }
                    rowComposable.endReplaceableGroup()
                    Text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, rowComposable, 0, 0xC00, 0x1DFFE)
                }
                return Unit
            }
        }
    }
}
