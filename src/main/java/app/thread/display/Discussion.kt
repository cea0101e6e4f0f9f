package app.thread.display

import emptystate.FooterTimed

data class Discussion(override val id: Long) :FooterTimed {
    /**
     * Equal content means the data class equality, which here compares only the id.
     */
    override fun hasSameContentAs(other: Any?): Boolean = this == other
}
