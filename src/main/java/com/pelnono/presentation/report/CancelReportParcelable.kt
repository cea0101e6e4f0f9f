/*
 * Singleton ReportScreenNavigationParcelable with no state: its parcel payload is the single int
 * 1, and CREATOR comes from IndexedParcelableCreator.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

object CancelReportParcelable : ReportScreenNavigationParcelable {
    @JvmField
    val CREATOR: Parcelable.Creator<CancelReportParcelable> =
        IndexedParcelableCreator(18)

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(1)
    }
}
