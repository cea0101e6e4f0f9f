/*
 * Pairs an optional group value with changed and suggested flags, and parcels them with a presence
 * marker before the nested value.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcel
import android.os.Parcelable
import parcelcreators.IndexedCreator

data class GroupValueChangedTracker(
  val value: GroupValue?,
  val changed: Boolean = false,
  val suggested: Boolean = false
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // 1 means the GroupValue's fields follow inline, and 0 means nothing follows, so a reader
      // must check this int before reading the value.
      if (value != null) {
        writeInt(1)
        value.writeToParcel(parcel, flags)
      } else {
        writeInt(0)
      }
      // Both flags are written as 1 or 0 after the value.
      writeInt(if (changed) 1 else 0)
      writeInt(if (suggested) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GroupValueChangedTracker> = IndexedCreator(29)
  }
}
