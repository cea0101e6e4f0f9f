/*
 * Placeholder row model whose id is its time. accepts relies on data-class equality, which
 * compares class and id.
 */
package app.banner2

import emptystate.FooterTimed

data class VoucherTicketPlaceholderDisplayModel(
    val id: Long,
) : FooterTimed {
    override fun getTimeMillis(): Long = id

    override fun accepts(other: Any?): Boolean {
        return this == other
    }
}
