/*
 * Carries a menu-filtering function and passes it through Android parcels by Java-serializing the
 * function object. CREATOR reads it back with an unchecked cast to the same function type.
 */
package com.pelnono.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import bottomsheet.menu.MenuBuilder
import java.io.Serializable

data class BottomSheet(
  val filterMenuItems: (MenuBuilder, Parcelable) -> Unit
) : Serializable, Parcelable {

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<BottomSheet> = object : Parcelable.Creator<BottomSheet> {
      override fun createFromParcel(parcel: Parcel) = BottomSheet(parcel.readSerializable() as (MenuBuilder, Parcelable) -> Unit)

      override fun newArray(size: Int): Array<BottomSheet?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The cast throws ClassCastException unless the function object is Serializable.
    out.writeSerializable(filterMenuItems as Serializable)
  }
}
