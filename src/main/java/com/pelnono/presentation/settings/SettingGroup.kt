/*
 * Bundles a labelled, named list of settings for parceling: the list length, then each setting
 * written inline, then label and name.
 */
package com.pelnono.presentation.settings

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import parcelcreators.IndexedCreator

data class SettingGroup(
  val settingList: ArrayList<Setting>,
  val label: String,
  val name: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // The count comes before the entries so a reader knows how many settings follow; an empty
      // list writes only 0.
      writeInt(settingList.size)
      settingList.forEach { it.writeToParcel(parcel, flags) }
      writeString(label)
      writeString(name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SettingGroup> = IndexedCreator(18)
  }
}
