/*
 * A ResourceReference that wraps another reference with an ordered list of character ranges, each
 * paired with a SpanFactory, and its two secondary constructors build one-span lists.
 */
package app.display

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class SpannedString(
    val model: ResourceReference,
    val spanList: ImmutableList<Pair<IntRange, SpanFactory>>,
) : ResourceReference {
    /**
     * Wraps one range-and-factory pair in a one-element immutable list, and the whole-text
     * constructor below delegates here with the range 0..Int.MAX_VALUE.
     */
    constructor(model: ResourceReference, span: Pair<IntRange, SpanFactory>) : this(
        model = model,
        spanList = listOf(span).toImmutableList(),
    )

    // Applies the factory over the whole text
    constructor(model: ResourceReference, factory: SpanFactory) : this(
        model = model,
        span = 0..Int.MAX_VALUE to factory,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SpannedString) return false

        if (model != other.model) return false
        // List equality depends on order, so the same spans listed in a different order make the
        // two strings unequal.
        if (spanList != other.spanList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + spanList.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpannedString(model=$model, spanList=$spanList)"
    }
}
