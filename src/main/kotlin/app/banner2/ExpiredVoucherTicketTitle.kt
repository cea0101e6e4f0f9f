package app.banner2

import emptystate.FooterTimed

/** The voucher ticket sheet's title row of an expired ticket: the thread's title. */
data class ExpiredVoucherTicketTitle(
    val id: Long,
    val title: String,
) : FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean = other is ExpiredVoucherTicketTitle && other.id == id
}
