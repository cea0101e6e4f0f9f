/*
 * Rebuilds a Gap from a parcel by reading two longs and then a SortValue, in that order.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder.Gap

class GapCreator : Parcelable.Creator<Gap> {
  override fun createFromParcel(parcel: Parcel): Gap {
    // The !! makes a parcel that holds a null SortValue throw here.
    return Gap(
      parcel.readLong(),
      parcel.readLong(),
      parcel.readParcelable<SortValue>(Gap::class.java.classLoader)!!,
    )
  }

  override fun newArray(size: Int): Array<Gap?> = arrayOfNulls(size)
}
