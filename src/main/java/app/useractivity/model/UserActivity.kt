/*
 * Models one user activity entry: ids, read flag, creation time, icon, display type, optional
 * destination and display information. Equality and hashing cover all eight fields. createdAt goes
 * through DateValue.compareValues and DateValue.hashValue rather than plain Long comparison and
 * hashing.
 */
package app.useractivity.model

import app.model.UserActivityDisplayType
import app.threads.list.InformationButtonDestination
import app.date.DateValue

class UserActivity(
    val activityId: Long, // id
    val typeId: Long, // typeId
    val isRead: Boolean, // read
    val createdAt: Long, // created
    val icon: String?, // icon
    val displayType: UserActivityDisplayType, // displayType
    val destination: InformationButtonDestination?, // destination
    val displayInformation: UserActivityDisplayInformation // displayInformation
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActivity) return false

        if (activityId != other.activityId) return false
        if (typeId != other.typeId) return false
        if (isRead != other.isRead) return false
        // A false result from DateValue.compareValues ends the check. The remaining fields are
        // compared only when the times match.
        return if (!DateValue.compareValues(createdAt, other.createdAt)) false else {
            if (icon != other.icon) return false
            if (displayType != other.displayType) return false
            if (destination != other.destination) return false
            if (displayInformation != other.displayInformation) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = 31 * result + typeId.hashCode()
        result = 31 * result + isRead.hashCode()
        // Must stay consistent with DateValue.compareValues in equals. Any two createdAt values it
        // accepts as equal need the same hashValue, or HashMap and HashSet lookups can miss equal
        // activities.
        result = 31 * result + DateValue.hashValue(createdAt)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + displayType.hashCode()
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + displayInformation.hashCode()
        return result
    }

    override fun toString(): String {
        // Labels use the short names id, read and created rather than the property names.
        // createdAt prints as its raw Long.
        return "UserActivity(id=$activityId, typeId=$typeId, read=$isRead, created=${createdAt.toString()}, icon=$icon, displayType=$displayType, destination=$destination, displayInformation=$displayInformation)"
    }
}
