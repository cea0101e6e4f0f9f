/*
 * Describes one activity type inside a group, with configurable and enabled flags and its
 * per-channel settings. It is written to a Parcel field by field, booleans as 1 or 0, followed by
 * the number of channel configurations and each of them inline. Array contents, not identity,
 * drive equals, hashCode and toString, so instances holding equal channel arrays are equal and
 * hash alike.
 */
package com.pelnono.presentation.useractivity

import android.os.Parcel
import android.os.Parcelable
import parcelable.ParcelableCreators

class UserActivityGroupType(
    val id: Long,
    val name: String,
    val description: String,
    val configurable: Boolean,
    val enabled: Boolean,
    val channelConfiguration: Array<UserActivityChannelConfiguration>,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserActivityGroupType

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (configurable != other.configurable) return false
        if (enabled != other.enabled) return false
        if (!channelConfiguration.contentEquals(other.channelConfiguration)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        // Boolean hashCode gives 1231 for true and 1237 for false, so flipping either flag changes
        // the result.
        result = 31 * result + configurable.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + channelConfiguration.contentHashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(name)
        writeString(description)
        writeInt(if (configurable) 1 else 0)
        writeInt(if (enabled) 1 else 0)
        // Writing the size before the entries lets the reader rebuild the array; an empty array
        // writes 0 and nothing after it.
        writeInt(channelConfiguration.size)
        channelConfiguration.forEach {
            it.writeToParcel(this, flags)
        }
    }

    override fun toString(): String {
        return "UserActivityGroupType(id=$id, name=$name, description=$description, configurable=$configurable, enabled=$enabled, channelConfiguration=${channelConfiguration.contentToString()})"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityGroupType> =
            ParcelableCreators(21) as Parcelable.Creator<UserActivityGroupType>
    }
}
