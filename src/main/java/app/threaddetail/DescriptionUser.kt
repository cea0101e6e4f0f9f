package app.threaddetail

import emptystate.FooterTimed

/**
 * Equal only to another DescriptionUser with the same id.
 */
data class DescriptionUser(override val id: Long) : FooterTimed {
    override fun accepts(data: Any?): Boolean = this == data
}
