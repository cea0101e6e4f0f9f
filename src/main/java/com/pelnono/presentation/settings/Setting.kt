/*
 * Holds one labelled boolean setting and writes it to a Parcel as label, name, type name and a
 * flag, in that order.
 */
package com.pelnono.presentation.settings

import android.os.Parcel
import android.os.Parcelable
import parcelcreators.IndexedCreator
import com.pelnono.apps.android.api.content.SettingType

data class Setting(
  val label: String,
  val name: String,
  val type: SettingType,
  val value: Boolean
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(label)
      writeString(name)
      writeString(type.name)
      // Booleans are written as ints: true becomes 1 and false becomes 0.
      writeInt(if (value) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Setting> = IndexedCreator(17)
  }
}
