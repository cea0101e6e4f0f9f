/*
 * Display data for a voucher's condition text, whether it can expand, and the button label, with
 * an ExpandedState holder carried along with the item.
 */
package app.banner2

import app.display.ResourceReference
import emptystate.FooterTimed

internal data class VoucherTicketFullConditionDisplayModel(val id: Long,
                                                           val condition: ResourceReference,
                                                           val isConditionExpandable: Boolean,
                                                           val conditionExpandableButtonLabel: ResourceReference,
                                                           val dataHolder: ExpandedState)  : FooterTimed {

    // The id doubles as the timestamp.
    override fun getTimeMillis() = id

    /** Compares every property except [dataHolder]. */
    override fun accepts(other: Any?): Boolean {
        // Unlike the generated data-class equals, this ignores dataHolder, so items that differ
        // only in expanded state are accepted as the same. A null or an object of another class
        // fails the class check before the cast runs.
        return this === other
            || VoucherTicketFullConditionDisplayModel::class.java == other?.javaClass
            && id == (other as VoucherTicketFullConditionDisplayModel).id
            && condition == other.condition
            && isConditionExpandable == other.isConditionExpandable
            && conditionExpandableButtonLabel == other.conditionExpandableButtonLabel
    }
}
