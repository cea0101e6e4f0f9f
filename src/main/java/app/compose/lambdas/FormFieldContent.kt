/*
 * Captures every argument of one of two composable calls so they can be replayed later with a
 * Composer. The constructor used picks kind 0, which calls FormComponents.FormTextField, or kind
 * 1, which calls H.k_2.c. Both public constructors feed the same private slots, so the slot names
 * describe kind 0 only and kind 1 stores other values in them. invoke takes the composer from its
 * first argument and reuses the stored changed and defaults values.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lambdas

import app.display.FormattedText
import app.ui.components.FormComponents
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Calls a composable again with the arguments it was first called with. */
class FormFieldContent private constructor(
    val kind: Int,
    val text: Any?,
    val modifier: Modifier?,
    val label: Any?,
    val hint: Any?,
    val enabled: Boolean,
    val error: Any?,
    val onFocusLost: Any?,
    val onClear: Any?,
    val readOnly: Boolean,
    val trailing: Function<*>?,
    val changed: Int,
    val defaults: Int
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    /**
     * Kind 1 slot mapping: text holds source, label holds state, hint holds padding, error holds
     * vertical, onFocusLost holds horizontal, onClear holds behavior, readOnly holds secondFlag
     * and trailing holds content.
     */
    constructor(
        source: H.a_2?,
        modifier: Modifier?,
        state: H.D_2?,
        padding: F.Y_2?,
        flag: Boolean,
        vertical: F.i?,
        horizontal: F.g_2?,
        behavior: C.Z_2?,
        secondFlag: Boolean,
        content: ((Any?) -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(1, source, modifier, state, padding, flag, vertical, horizontal, behavior, secondFlag, content, changed, defaults)

    constructor(
        text: String?,
        label: FormattedText?,
        hint: FormattedText?,
        enabled: Boolean,
        error: FormattedText?,
        readOnly: Boolean,
        onFocusLost: (() -> Any?)?,
        onClear: (() -> Any?)?,
        modifier: Modifier?,
        trailing: ((Any?, Any?) -> Any?)?,
        changed: Int,
        defaults: Int
    ) : this(0, text, modifier, label, hint, enabled, error, onFocusLost, onClear, readOnly, trailing, changed, defaults)

    /**
     * p1 must be a Composer and p2 a Number. The value of p2 is read but not used, and an argument
     * of any other type makes a cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                (p2 as Number).toInt()
                // The stored changed value, with bit 1 set, goes through updateChangedFlags before
                // being passed on; defaults are passed unchanged.
                val updatedChanged = updateChangedFlags(changed or 1)
                FormComponents.FormTextField(
                    text as String?, label as FormattedText?, hint as FormattedText?, enabled, error as FormattedText?,
                    readOnly, onFocusLost as (() -> Any?)?, onClear as (() -> Any?)?, modifier,
                    trailing as ((Any?, Any?) -> Any?)?, composer, updatedChanged, defaults
                )
                return Unit
            }
            else -> {
                (p2 as Number).toInt()
                val updatedChanged = updateChangedFlags(changed or 1)
                // Each slot is cast back to the type the kind 1 constructor accepted and passed in
                // that constructor's order.
                H.k_2.c(
                    text as H.a_2?, modifier, label as H.D_2?, hint as F.Y_2?, enabled, error as F.i?,
                    onFocusLost as F.g_2?, onClear as C.Z_2?, readOnly, trailing as ((Any?) -> Any?)?, composer,
                    updatedChanged, defaults
                )
                return Unit
            }
        }
    }
}
