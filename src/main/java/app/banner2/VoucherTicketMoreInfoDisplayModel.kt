/*
 * Display model for the voucher more-info row. Its id doubles as its time, and two models match
 * only when they have the same class and the same id.
 */
package app.banner2

import emptystate.FooterTimed

data class VoucherTicketMoreInfoDisplayModel(
    val id: Long,
) : FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VoucherTicketMoreInfoDisplayModel
        if (id != other.id) return false
        return true
    }
}
