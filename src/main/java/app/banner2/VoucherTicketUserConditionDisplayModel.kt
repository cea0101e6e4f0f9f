/*
 * Holds one condition text for a voucher ticket under an id, which also serves as its FooterTimed
 * time value.
 */
package app.banner2

import app.display.ResourceReference
import emptystate.FooterTimed

data class VoucherTicketUserConditionDisplayModel(
    val id: Long,
    val condition: ResourceReference,
) : FooterTimed {

    override fun getTimeMillis() = id

    /**
     * Matches only another instance of the exact same class with an equal id and condition.
     */
    override fun accepts(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoucherTicketUserConditionDisplayModel

        if (id != other.id) return false
        if (condition != other.condition) return false

        return true
    }
}
