/*
 * Rebuilds a Deal by reading url and then the image list, matching the order Deal.writeToParcel
 * writes them; a null written for either reads back as null.
 */
package com.pelnono.presentation.model

import android.os.Parcel
import android.os.Parcelable

class DealCreator : Parcelable.Creator<BelraRoUserPreFilledFields.Deal> {
    override fun createFromParcel(parcel: Parcel): BelraRoUserPreFilledFields.Deal {
        return BelraRoUserPreFilledFields.Deal(parcel.readString(), parcel.createStringArrayList())
    }

    override fun newArray(size: Int): Array<BelraRoUserPreFilledFields.Deal?> {
        return arrayOfNulls(size)
    }
}
