/*
 * A UserListItemModel that carries only a nullable label string, with its pin value fixed to null.
 */
package app.display

class UpdateExtraTrackingInformation(
    val extraTrackingInformation: String?,
) : UserListItemModel() {
    /**
     * This always returns null, because askForHistoryItem is a val initialized to null.
     */
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation

    val askForHistoryItem: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UpdateExtraTrackingInformation) return false

        // askForHistoryItem is null on both sides, so in practice only the label decides equality.
        if (askForHistoryItem != other.askForHistoryItem) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = askForHistoryItem.hashCode()
        result = 31 * result + extraTrackingInformation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateExtraTrackingInformation(askForHistoryItem=$askForHistoryItem, extraTrackingInformation=$extraTrackingInformation)"
    }
}
