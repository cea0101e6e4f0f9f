/*
 * Describes a group of user activity types with an id, name and description, and writes it to a
 * Parcel field by field, then a length-prefixed list of UserActivityGroupType entries. equals,
 * hashCode and toString use contentEquals, contentHashCode and contentToString, so two groups with
 * equal types arrays compare equal and print their entries.
 */
package com.pelnono.presentation.useractivity

import android.os.Parcel
import android.os.Parcelable
import parcelable.ParcelableCreators

class UserActivityGroup(
    val id: Long,
    val description: String,
    val name: String,
    val types: Array<UserActivityGroupType>,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserActivityGroup

        if (id != other.id) return false
        if (description != other.description) return false
        if (name != other.name) return false
        if (!types.contentEquals(other.types)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + types.contentHashCode()
        return result
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(description)
        writeString(name)
        // The count comes first so a reader knows how many nested entries follow; each entry is
        // written inline with the same flags, not as a separate Parcelable object.
        writeInt(types.size)
        types.forEach {
            it.writeToParcel(this, flags)
        }
    }

    override fun toString(): String {
        return "UserActivityGroup(id=$id, description=$description, name=$name, types=${types.contentToString()})"
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityGroup> =
            ParcelableCreators(20) as Parcelable.Creator<UserActivityGroup>
    }
}
