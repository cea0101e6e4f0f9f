/*
 * Rebuilds a SortValue.Default from the single string its writer stores; a null string throws
 * NullPointerException through the !! assertion.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

class DefaultSortValueCreator : Parcelable.Creator<SortValue.Default> {
    override fun createFromParcel(parcel: Parcel): SortValue.Default {
        return SortValue.Default(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<SortValue.Default?> {
        return arrayOfNulls(size)
    }
}
