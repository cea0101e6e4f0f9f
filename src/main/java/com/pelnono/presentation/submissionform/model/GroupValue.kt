/*
 * Carries a group value's id, name and optional pixel URL, and writes them to a Parcel as a long
 * followed by two strings.
 */
package com.pelnono.presentation.submissionform.model

import android.os.Parcel
import android.os.Parcelable
import parcelcreators.IndexedCreator

data class GroupValue(
  val id: Long,
  val name: String,
  val shownPixelUrl: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeLong(id)
      writeString(name)
      // This field may be null.
      writeString(shownPixelUrl)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GroupValue> = IndexedCreator(28)
  }
}
