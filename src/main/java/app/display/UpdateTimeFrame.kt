/*
 * A UserListItemModel that carries a TimeFrame and an optional pin value, with its label fixed to
 * null.
 */
package app.display

import com.pelnono.presentation.thread.hottest.TimeFrame

class UpdateTimeFrame(
    val timeFrame: TimeFrame,
    val askForHistoryItem: Boolean?,
) : UserListItemModel() {
    override fun getIsPinned(): Boolean? = askForHistoryItem

    /**
     * This always returns null, because extraTrackingInformation is declared below as a val with a
     * null initializer.
     */
    override fun getLabel(): String? = extraTrackingInformation

    val extraTrackingInformation: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UpdateTimeFrame) return false

        // Equality in effect rests on the time frame and the pin value, since every instance has a
        // null label.
        if (timeFrame != other.timeFrame) return false
        if (askForHistoryItem != other.askForHistoryItem) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeFrame.hashCode()
        result = 31 * result + askForHistoryItem.hashCode()
        // The null label always adds 0, so the final hash is 31 times the result combined from the
        // frame and the pin.
        result = 31 * result + extraTrackingInformation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateTimeFrame(timeFrame=$timeFrame, askForHistoryItem=$askForHistoryItem, extraTrackingInformation=$extraTrackingInformation)"
    }
}
