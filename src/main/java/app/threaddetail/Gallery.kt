package app.threaddetail

import emptystate.FooterTimed

/**
 * Equal only to another Gallery with the same id.
 */
data class Gallery(override val id: Long) : FooterTimed {
    override fun accepts(data: Any?): Boolean = this == data
}
