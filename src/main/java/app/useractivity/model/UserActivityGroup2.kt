/*
 * A named group of user activity types with a description and a list of UserActivityGroupType2,
 * compared and hashed on all four fields.
 */
package app.useractivity.model

class UserActivityGroup2(
    val groupId: Long, // id
    val groupDescription: String, // description
    val groupName: String, // name
    val groupTypes: List<UserActivityGroupType2> // types
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActivityGroup2) return false
        // groupTypes uses ordered List equality, so the same types in a different order make two
        // groups unequal.
        return if (groupId != other.groupId) false else if (groupDescription != other.groupDescription) false else if (groupName != other.groupName) false else groupTypes == other.groupTypes
    }

    override fun hashCode(): Int {
        // The list hash folds in each nested type's hash in order, so changing any channel setting
        // inside a type also changes the group's hash.
        return ((groupId.hashCode() * 31 + groupDescription.hashCode()) * 31 + groupName.hashCode()) * 31 + groupTypes.hashCode()
    }

    override fun toString(): String {
        return "UserActivityGroup(id=$groupId, description=$groupDescription, name=$groupName, types=$groupTypes)"
    }
}
