/*
 * Keeps two values, a boolean, a third value and two flag masks for one composable call. When
 * invoke gets a Composer, it calls the composable that kind selects and passes enabled as a plain
 * boolean. Two constructors fix kind (3 and 4) and two take it from the caller, each mapping its
 * parameters into the primary field order. Every branch sets the lowest bit of changed before
 * updateChangedFlags and passes changedBits unchanged. The second invoke argument is not read.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.comment.model.Alignment
import app.comment.model.RegularButtonDisplayModel
import app.core3.Identifiable
import app.display.ResourceReference
import com.pelnono.presentation.submissionform.model.TextFieldType
import display.model.RadioButtonDisplayModel
import k0.d_2
import kotlin.jvm.internal.Lambda

// Re-invokes a composable taking a boolean flag on recomposition; [kind] selects which one.
class FieldComposableInvoker private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val changedBits: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Fixes kind 4, whose callee takes the Modifier first and the d_2 value second.
     */
    constructor(third: Modifier, first: d_2, enabled: Boolean, second: (Any?, Any?, Any?) -> Any?, changed: Int, changedBits: Int) : this(4, first, second, enabled, third, changed, changedBits)

    /**
     * Leaves third untyped, which kind 2 needs because its third value is a two-argument function
     * rather than a Modifier.
     */
    constructor(first: Any?, second: Any?, enabled: Boolean, third: Any?, changed: Int, changedBits: Int, kind: Int) : this(kind, first, second, enabled, third, changed, changedBits)

    /**
     * Types third as Modifier, so it fits kinds 0, 1 and 5 and above, but not kind 2.
     */
    constructor(first: Any?, enabled: Boolean, second: Any?, third: Modifier, changed: Int, changedBits: Int, kind: Int) : this(kind, first, second, enabled, third, changed, changedBits)

    /**
     * Fixes kind 3, whose button callee takes enabled after the Modifier.
     */
    constructor(first: ResourceReference, second: RegularButtonDisplayModel, third: Modifier, enabled: Boolean, changed: Int, changedBits: Int) : this(3, first, second, enabled, third, changed, changedBits)

    /**
     * Any kind outside 0 to 4 is not rejected but goes to renderIdentifiable. It fails only if
     * first is not an Identifiable or the other casts do not hold.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            0 -> app.gallery.FormFieldLabel(first as String, enabled, second as TextFieldType, third as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            1 -> app.badge.BadgeImageLoader.renderRadioButton(first as RadioButtonDisplayModel, second as (Any?) -> Unit, enabled, third as Modifier, composer, updateChangedFlags(changed or 1), changedBits)
            2 -> app.compose.widgets.ComposeSupport.renderLabelWithAlignment(first as String, second as Alignment, enabled, third as (Any?, Any?) -> Unit, composer, updateChangedFlags(changed or 1), changedBits)
            3 -> app.db.converter.ActionTimestampParser.renderRegularButton(
                first as ResourceReference,
                second as RegularButtonDisplayModel,
                third as Modifier,
                enabled,
                composer,
                updateChangedFlags(changed or 1),
                changedBits,
            )

            4 -> app.support.AppUtils.DisplayToggleSurface(
                third as Modifier,
                first as d_2,
                enabled,
                second as (Any?, Any?, Any?) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
                changedBits,
            )

            else -> app.analytics.AnalyticsEvent.renderIdentifiable(
                first as Identifiable,
                enabled,
                second as (Any?) -> Unit,
                third as Modifier,
                composer,
                updateChangedFlags(changed or 1),
                changedBits,
            )
        }
        return Unit
    }
}
