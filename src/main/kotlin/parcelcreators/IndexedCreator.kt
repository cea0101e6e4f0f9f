package parcelcreators

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.submissionform.model.GroupValue
import com.pelnono.presentation.submissionform.model.GroupValueChangedTracker

/**
 * Parcelable creator shared by several parcelables, told apart by [kind]: 28 reads a [GroupValue],
 * 29 a [GroupValueChangedTracker], in the order their writeToParcel writes the fields.
 */
class IndexedCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (kind) {
            28 -> readGroupValue(parcel)
            29 -> GroupValueChangedTracker(
                if (parcel.readInt() != 0) readGroupValue(parcel) else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            else -> throw IllegalStateException("Unknown creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            28 -> arrayOfNulls<GroupValue>(size)
            29 -> arrayOfNulls<GroupValueChangedTracker>(size)
            else -> throw IllegalStateException("Unknown creator kind $kind")
        } as Array<T?>
    }

    private fun readGroupValue(parcel: Parcel): GroupValue =
        GroupValue(parcel.readLong(), parcel.readString()!!, parcel.readString())
}
