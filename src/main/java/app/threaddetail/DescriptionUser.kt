package app.threaddetail

import emptystate.FooterTimed

/**
 * Equal only to another DescriptionUser with the same id.
 */
data class DescriptionUser(val id: Long) : FooterTimed {
    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    override fun accepts(data: Any?): Boolean = this == data
}
