/*
 * Navigation value for a list of report options, parcelled as a count followed by each option.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

data class FirstScreenParcelable(
    val options: ArrayList<Parcelable>
) : ReportScreenNavigationParcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FirstScreenParcelable> =
            IndexedParcelableCreator(20)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeInt(options.size)
            // writeParcelable records each item's class name, so options of mixed Parcelable types
            // can be read back; an empty list writes just the count 0.
            options.forEach { writeParcelable(it, flags) }
        }
    }

}
