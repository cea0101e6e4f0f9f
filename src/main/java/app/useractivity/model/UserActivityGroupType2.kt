/*
 * Describes one activity type within a group: id, name, description, the configurable and enabled
 * flags, and its channel settings. Equality and hashing span all six fields, including the nested
 * list of UserActivityChannelConfiguration2.
 */
package app.useractivity.model

class UserActivityGroupType2(
    val groupTypeId: Long, // id
    val typeName: String, // name
    val typeDescription: String, // description
    val isConfigurable: Boolean, // configurable
    val isEnabled: Boolean, // enabled
    val channelConfigurations: List<UserActivityChannelConfiguration2> // channelConfiguration
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActivityGroupType2) return false
        // The channel list is compared in order, element by element, through
        // UserActivityChannelConfiguration2.equals.
        return if (groupTypeId != other.groupTypeId) false else if (typeName != other.typeName) false else if (typeDescription != other.typeDescription) false else if (isConfigurable != other.isConfigurable) false else if (isEnabled != other.isEnabled) false else channelConfigurations == other.channelConfigurations
    }

    override fun hashCode(): Int {
        // Booleans add 1231 for true or 1237 for false. Changing isEnabled from true to false
        // alone raises the hash by 6*31 = 186, because its term is multiplied by 31 once more
        // before the list hash is added.
        return ((((groupTypeId.hashCode() * 31 + typeName.hashCode()) * 31 + typeDescription.hashCode()) * 31 + (if (isConfigurable) 1231 else 1237)) * 31 + (
                if (isEnabled) 1231 else 1237)) * 31 + channelConfigurations.hashCode()
    }

    override fun toString(): String {
        // The output drops the 2 suffix from the class name and uses short labels such as
        // configurable and channelConfiguration.
        return "UserActivityGroupType(id=$groupTypeId, name=$typeName, description=$typeDescription, configurable=$isConfigurable, enabled=$isEnabled, channelConfiguration=$channelConfigurations)"
    }
}
