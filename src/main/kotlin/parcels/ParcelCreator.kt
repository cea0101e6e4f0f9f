package parcels

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.apps.android.presentation.submissionform.model.LocationValue
import com.pelnono.apps.android.presentation.submissionform.model.ShouldDisplayTips

/**
 * Parcelable creator shared by the submission form's value objects, told apart by [kind]:
 * 27 LocationValue, 28 ShouldDisplayTips; each read in the order its writeToParcel writes it.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        27 -> {
            val ids = List(source.readInt()) { source.readLong() }
            LocationValue(source.readInt(), ids)
        }
        28 -> ShouldDisplayTips(source.readInt() != 0, source.readInt() != 0)
        else -> throw IllegalStateException("Unknown parcel creator kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        27 -> arrayOfNulls<LocationValue>(size)
        28 -> arrayOfNulls<ShouldDisplayTips>(size)
        else -> throw IllegalStateException("Unknown parcel creator kind $kind")
    } as Array<T?>
}
