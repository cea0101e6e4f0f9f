/*
 * Describes one thread update summary row: an id, a counter, the update itself, header text and
 * icon, plus a data holder. The accepts method compares the shown content without the holder,
 * while equals and hashCode include it. As a result, two rows can be accepted as matching yet
 * still be unequal.
 */
package app.threaddetail

import app.display.ImageResource
import app.display.ResourceReference
import emptystate.FooterTimed

class ThreadUpdateSummaryDisplayModel(
    private val id: Long,
    private val dataHolder: ThreadIdType,
    private val counter: Int,
    private val threadUpdate: ThreadUpdateDisplayModel,
    private val threadTypeText: ResourceReference,
    private val headerIcon: ImageResource,
    private val headerText: ResourceReference,
) : FooterTimed {

    /**
     * The id doubles as the time value.
     */
    override fun getTimeMillis(): Long = id

    // Compares the displayed content only; dataHolder is left out.
    override fun accepts(other: Any?): Boolean {
        return when {
            this === other -> true
            // Null or a different class is rejected before the cast below.
            other == null || javaClass != other.javaClass -> false
            else -> {
                other as ThreadUpdateSummaryDisplayModel
                // All six remaining fields must match. For example, two rows that differ only in
                // counter, 3 versus 4, are not accepted.
                this.id == other.id &&
                        this.counter == other.counter &&
                        this.threadUpdate == other.threadUpdate &&
                        this.threadTypeText == other.threadTypeText &&
                        this.headerIcon == other.headerIcon &&
                        this.headerText == other.headerText
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ThreadUpdateSummaryDisplayModel
        if (id != other.id) return false
        // Unlike accepts, this check includes the data holder.
        if (dataHolder != other.dataHolder) return false
        if (counter != other.counter) return false
        if (threadUpdate != other.threadUpdate) return false
        if (threadTypeText != other.threadTypeText) return false
        if (headerIcon != other.headerIcon) return false
        if (headerText != other.headerText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + dataHolder.hashCode()
        // The Int counter goes in unhashed. For counter 3, this step multiplies the running value
        // by 31 and then adds 3.
        result = 31 * result + counter
        result = 31 * result + threadUpdate.hashCode()
        result = 31 * result + threadTypeText.hashCode()
        result = 31 * result + headerIcon.hashCode()
        result = 31 * result + headerText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThreadUpdateSummaryDisplayModel(id=$id, dataHolder=$dataHolder, counter=$counter, threadUpdate=$threadUpdate, threadTypeText=$threadTypeText, headerIcon=$headerIcon, headerText=$headerText)"
    }

}
