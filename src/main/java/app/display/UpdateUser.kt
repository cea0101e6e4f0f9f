/*
 * A UserListItemModel that holds an optional user id and an optional label, with its pin value
 * fixed to null.
 */
package app.display

class UpdateUser(
    val userId: Long?,
    val extraTrackingInformation: String?,
) : UserListItemModel() {
    /**
     * This always returns null, because askForHistoryItem below is a val initialized to null.
     */
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation

    val askForHistoryItem: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UpdateUser) return false

        // Two instances match when both the user id and the label match, nulls included, since the
        // pin field is null everywhere and never differs.
        if (userId != other.userId) return false
        if (askForHistoryItem != other.askForHistoryItem) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false

        return true
    }

    override fun hashCode(): Int {
        // A null user id adds 0 here, the same as an id of 0L, so those two cases share a hash
        // even though equals still treats them as unequal.
        var result = userId.hashCode()
        result = 31 * result + askForHistoryItem.hashCode()
        result = 31 * result + extraTrackingInformation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateUser(userId=$userId, askForHistoryItem=$askForHistoryItem, extraTrackingInformation=$extraTrackingInformation)"
    }
}
