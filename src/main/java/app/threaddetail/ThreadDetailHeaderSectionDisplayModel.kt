/*
 * A header row with an id and a title, whose accepts check is full data-class equality on both
 * fields.
 */
package app.threaddetail

import app.display.ResourceReference
import emptystate.FooterTimed

internal data class ThreadDetailHeaderSectionDisplayModel(
    val id: Long,
    val title: ResourceReference
) : FooterTimed {

    override fun accepts(other: Any?): Boolean = this == other

    // The id doubles as the timestamp.
    override fun getTimeMillis() = id
}
