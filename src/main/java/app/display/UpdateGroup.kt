/*
 * A UserListItemModel that holds an optional group id plus optional pin and label values, and the
 * two overrides return those values unchanged.
 */
package app.display

class UpdateGroup(
    val groupId: Long?,
    val askForHistoryItem: Boolean?,
    val extraTrackingInformation: String?,
) : UserListItemModel() {
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UpdateGroup) return false

        // Two null ids count as equal, so two instances without a group id but with the same pin
        // and label are equal.
        if (groupId != other.groupId) return false
        if (askForHistoryItem != other.askForHistoryItem) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: with groupId, askForHistoryItem and the label all null, the hash starts at 0,
        // becomes 31*0+0, then 31*0+0 again, giving 0.
        var result = groupId.hashCode()
        result = 31 * result + askForHistoryItem.hashCode()
        result = 31 * result + extraTrackingInformation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateGroup(groupId=$groupId, askForHistoryItem=$askForHistoryItem, extraTrackingInformation=$extraTrackingInformation)"
    }
}
