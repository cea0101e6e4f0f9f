/*
 * Holds one channel setting of an activity type: a name, a label and a Boolean value. All three
 * are used for comparison and hashing.
 */
package app.useractivity.model

class UserActivityChannelConfiguration2(
    val channelName: String, // name
    val channelLabel: String, // label
    val channelValue: Boolean // value
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserActivityChannelConfiguration2) return false
        return if (channelName != other.channelName) false else if (channelLabel != other.channelLabel) false else channelValue == other.channelValue
    }

    override fun hashCode(): Int {
        // The Boolean adds 1231 for true or 1237 for false, so flipping only channelValue changes
        // the hash by exactly 6.
        return (channelName.hashCode() * 31 + channelLabel.hashCode()) * 31 + (if (channelValue)
            1231
        else
            1237)
    }

    override fun toString(): String {
        // The printed class name drops the 2 suffix and uses the short labels name, label and
        // value.
        return "UserActivityChannelConfiguration(name=$channelName, label=$channelLabel, value=$channelValue)"
    }
}
