package com.pelnono.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.b_2
import filters.FilterMenuItems
import java.io.Serializable

data class BottomSheet(
  val filterMenuItems: FilterMenuItems
) : Serializable, Parcelable {

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<BottomSheet> = b_2(18) as Parcelable.Creator<BottomSheet>
  }

  override fun describeContents() = 0

  /**
   * Writes only the filter items, as one Serializable value, so the CREATOR must read back exactly
   * that single value.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeSerializable(filterMenuItems as Serializable)
  }
}
