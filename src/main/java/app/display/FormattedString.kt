package app.display

import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Inflates [resId] with [formatArgs].
 *
 * @param resId A string which should have %s, %d and * placeholders.
 * @param formatArgs Arguments to be placed in the string.
 */
data class FormattedString(
    @param:StringRes val resId: Int,
    val formatArgs: ImmutableList<Any?>
) : ResourceReference {

    /**
     * Nested formatted texts are passed as arguments; the vararg array is wrapped and frozen.
     */
    constructor(
        @StringRes resId: Int,
        vararg formatArgs: FormattedText
    ) : this(
        resId = resId,
        formatArgs = formatArgs.asList().toImmutableList()
    )
}
