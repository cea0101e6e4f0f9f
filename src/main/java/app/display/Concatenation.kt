/*
 * Joins several string models into one reference that is compared by value. Equality and hash
 * depend only on the pieces and their order.
 */
package app.display

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import java.util.ArrayList

/**
 * Склеивает строки, где каждый кусок —
 * отдельная строковая модель
 */
class Concatenation(models: ArrayList<ResourceReference>): ResourceReference {
    /**
     * Converted once when the object is built. List equality is order-sensitive, so the same
     * pieces in a different order compare unequal.
     */
    val models: ImmutableList<ResourceReference> = models.toImmutableList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Concatenation) return false
        if (models != other.models) return false
        return true
    }

    override fun hashCode(): Int = models.hashCode()

    override fun toString(): String = "Concatenation(models=$models)"
}
