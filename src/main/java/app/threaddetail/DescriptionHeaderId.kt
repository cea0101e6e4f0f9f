/*
 * Identifies the description header as a FooterTimed item whose time is its id.
 */
package app.threaddetail

import emptystate.FooterTimed

class DescriptionHeaderId(val id: Long) : FooterTimed {
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id


    /**
     * Defers to equals, so it is true only for another DescriptionHeaderId with the same id.
     */
    override fun accepts(o: Any?): Boolean {
        return this == o
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DescriptionHeaderId) return false

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "DescriptionHeader(id=$id)"
}
