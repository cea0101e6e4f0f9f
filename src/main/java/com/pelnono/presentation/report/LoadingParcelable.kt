/*
 * Navigation value holding an optional target navigation value in loadingFor, which it parcels as
 * its only field.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

data class LoadingParcelable(
    val loadingFor: ReportScreenNavigationParcelable?
) : ReportScreenNavigationParcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoadingParcelable> =
            IndexedParcelableCreator(21)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // writeParcelable accepts null and records the class name otherwise, so both cases can be
        // read back.
        dest.writeParcelable(loadingFor, flags)
    }

}
