package threads

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.thread.hottest.TimeFrame

/**
 * Parcelable creator of the thread enums, which are written to a parcel by name: kind 11 reads a
 * [ThreadType], kind 12 a [TimeFrame].
 */
class ThreadEnumCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val name = parcel.readString()!!
        return when (kind) {
            11 -> ThreadType.valueOf(name)
            12 -> TimeFrame.valueOf(name)
            else -> throw IllegalStateException("Unknown enum creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            11 -> arrayOfNulls<ThreadType>(size)
            12 -> arrayOfNulls<TimeFrame>(size)
            else -> throw IllegalStateException("Unknown enum creator kind $kind")
        } as Array<T?>
    }
}
