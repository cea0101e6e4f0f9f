package modelcreators

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.submissionform.model.galleryimage.ThreadGalleryImage

/**
 * Parcelable creator shared by several parcelables, told apart by [kind]: 5 reads a
 * [ThreadGalleryImage], in the order its writeToParcel writes the fields.
 */
class IndexedModelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        return when (kind) {
            5 -> ThreadGalleryImage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
            else -> throw IllegalStateException("Unknown creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            5 -> arrayOfNulls<ThreadGalleryImage>(size)
            else -> throw IllegalStateException("Unknown creator kind $kind")
        } as Array<T?>
    }
}
