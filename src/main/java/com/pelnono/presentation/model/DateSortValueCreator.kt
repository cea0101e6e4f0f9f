/*
 * Rebuilds a SortValue.Date by letting DateInSeconds's creator read the parcel and keeping only
 * that object's seconds.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

class DateSortValueCreator : Parcelable.Creator<SortValue.Date> {
    override fun createFromParcel(parcel: Parcel): SortValue.Date {
        return SortValue.Date(DateInSeconds.CREATOR.createFromParcel(parcel).seconds)
    }

    override fun newArray(size: Int): Array<SortValue.Date?> {
        return arrayOfNulls(size)
    }
}
