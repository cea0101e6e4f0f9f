package parcelable

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.tools.SimpleDateValidator
import com.pelnono.presentation.useractivity.UserActivityChannelConfiguration
import com.pelnono.presentation.useractivity.UserActivityGroup
import com.pelnono.presentation.useractivity.UserActivityGroupType

/**
 * Parcelable creator shared by several parcelables, told apart by [kind]: 18 [SimpleDateValidator],
 * 19 [UserActivityChannelConfiguration], 20 [UserActivityGroup], 21 [UserActivityGroupType]; each
 * read in the order its writeToParcel writes the fields (nested ones inline, without class name).
 */
class ParcelableCreators(private val kind: Int) : Parcelable.Creator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            18 -> SimpleDateValidator(parcel.readSerializable() as (Long) -> Boolean)
            19 -> readChannel(parcel)
            20 -> readGroup(parcel)
            21 -> readGroupType(parcel)
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        }
    }

    override fun newArray(size: Int): Array<Any?> {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            18 -> arrayOfNulls<SimpleDateValidator>(size)
            19 -> arrayOfNulls<UserActivityChannelConfiguration>(size)
            20 -> arrayOfNulls<UserActivityGroup>(size)
            21 -> arrayOfNulls<UserActivityGroupType>(size)
            else -> throw IllegalStateException("Unknown parcel creator kind $kind")
        } as Array<Any?>
    }

    private fun readChannel(parcel: Parcel) =
        UserActivityChannelConfiguration(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

    private fun readGroupType(parcel: Parcel): UserActivityGroupType {
        val id = parcel.readLong()
        val name = parcel.readString()!!
        val description = parcel.readString()!!
        val configurable = parcel.readInt() != 0
        val enabled = parcel.readInt() != 0
        val channels = Array(parcel.readInt()) { readChannel(parcel) }
        return UserActivityGroupType(id, name, description, configurable, enabled, channels)
    }

    private fun readGroup(parcel: Parcel): UserActivityGroup {
        val id = parcel.readLong()
        val description = parcel.readString()!!
        val name = parcel.readString()!!
        val types = Array(parcel.readInt()) { readGroupType(parcel) }
        return UserActivityGroup(id, description, name, types)
    }
}
