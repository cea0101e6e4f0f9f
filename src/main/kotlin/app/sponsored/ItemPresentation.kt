package app.sponsored

import emptystate.FooterTimed

/**
 * A row of a list: [viewType] picks the delegate that binds it, [id] and [hasSameContent] let the
 * list tell a moved row from a changed one. It is a [FooterTimed] row of the delegate adapters too:
 * its time id is [id] and it accepts a row with the same content.
 */
abstract class ItemPresentation(val viewType: Int = 0) : FooterTimed {

    /** Identifies the row among the rows of its list across updates. */
    abstract val id: Long

    /** True when [other] shows the same content, so the bound view needs no update. */
    open fun hasSameContent(other: Any?): Boolean = this == other

    override fun getTimeMillis(): Long = id

    override fun accepts(value: Any?): Boolean = hasSameContent(value)
}
