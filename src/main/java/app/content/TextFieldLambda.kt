/*
 * Composable wrapper that forwards every captured text-field setting, together with the composer,
 * to FieldDecoration.decorate, and then returns Unit. The file-level suppression lets it call
 * updateChangedFlags, which the Compose runtime does not expose publicly. The second argument is
 * never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import app.interaction.InteractionTracker
import app.layout.ContentInsets
import app.text.TextTransform
import androidx.compose.runtime.updateChangedFlags
import app.ui.support.UiComposer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TextFieldLambda(
    val state: FieldKind,
    val label: String,
    val leadingIcon: Function2<*, *, *>,
    val textStyle: TextTransform,
    val placeholder: Function2<*, *, *>,
    val trailingIcon: Function2<*, *, *>,
    val prefix: Function2<*, *, *>,
    val suffix: Function2<*, *, *>,
    val singleLine: Boolean,
    val enabled: Boolean,
    val isError: Boolean,
    val interactionSource: InteractionTracker,
    val contentPadding: ContentInsets,
    val colors: FieldColors,
    val container: Function2<*, *, *>,
    val changedFlags: Int,
    val extraChangedFlags: Int,
    val defaultFlags: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        // changedFlags has bit 1 set before it goes through updateChangedFlags. extraChangedFlags
        // goes through updateChangedFlags without that bit, and defaultFlags reaches decorate as
        // captured.
        val changed = updateChangedFlags(changedFlags or 1)
        val extraChanged = updateChangedFlags(extraChangedFlags)
        // The arguments must stay in this order, because decorate takes them by position and the
        // flags follow the composer.
        FieldDecoration.decorate(
            state,
            label,
            leadingIcon,
            textStyle,
            placeholder,
            trailingIcon,
            prefix,
            suffix,
            singleLine,
            enabled,
            isError,
            interactionSource,
            contentPadding,
            colors,
            container,
            composer,
            changed,
            extraChanged,
            defaultFlags
        )
        return Unit
    }
}
