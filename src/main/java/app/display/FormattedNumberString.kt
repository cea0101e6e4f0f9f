package app.display

import androidx.annotation.PluralsRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Inflates [resId] with [formatArgs].
 *
 * @param resId A plural string which should be %, # and * free.
 * @param formatArgs Arguments to be placed in the string.
 */
data class FormattedNumberString(
    @param:PluralsRes val resId: Int,
    val formatArgs: ImmutableList<Any?>
) : FormattedText {
    /**
     * Parameter order is reversed from the primary constructor, letting an IntArray call resolve
     * here.
     */
    constructor(
        formatArgs: IntArray,
        @PluralsRes resId: Int
    ) : this(
        resId = resId,
        formatArgs = when (formatArgs.size) {
            // Empty input yields an empty argument list rather than an empty copy of the array.
            0 -> emptyList()
            // One argument is wrapped directly; larger arrays are copied element by element.
            1 -> listOf(formatArgs[0])
            else -> formatArgs.toList()
        }.toImmutableList()
    )
}
