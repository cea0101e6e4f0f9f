package app.threaddetail

import app.display.ResourceReference
import emptystate.FooterTimed

internal data class ThreadDetailHeaderSectionDisplayModel(
    override val id: Long,
    val title: ResourceReference
) : FooterTimed {

    /**
     * Content sameness is plain data class equality, covering both id and title.
     */
    override fun hasSameContentAs(other: Any?): Boolean = this == other
}
