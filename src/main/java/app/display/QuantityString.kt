/*
 * Reference to a plural string resource, with its quantity and format arguments, compared by
 * value.
 */
package app.display

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class QuantityString(
    val resId: Int,
    val quantity: Int,
    val formatArgs: ImmutableList<Any?>,
): ResourceReference {

    /**
     * Takes a String array first and converts it to a list. The stored arguments then compare by
     * their elements rather than by array identity.
     */
    constructor(
        formatArgs: Array<String>,
        resId: Int,
        quantity: Int
    ): this(
        resId,
        quantity,
        formatArgs.toList().toImmutableList()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuantityString) return false

        if (this.resId != other.resId) return false
        if (this.quantity != other.quantity) return false
        // Compares the arguments in order, each with its own equals, so null arguments are
        // allowed.
        if (formatArgs != other.formatArgs) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with resId, then folds in quantity and formatArgs with factor 31. For
        // example, resId 2, quantity 3 and an empty list give (2*31+3)*31+1 = 2016.
        var result = resId
        result = 31 * result + quantity
        result = 31 * result + formatArgs.hashCode()

        return result
    }

    override fun toString(): String =
        "QuantityString(resId=$resId, quantity=$quantity, formatArgs=$formatArgs)"
}
