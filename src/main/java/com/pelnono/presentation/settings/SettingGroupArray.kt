/*
 * Wraps an optional download URL and a list of setting groups for parceling, writing the URL first
 * and then the groups.
 */
package com.pelnono.presentation.settings

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import parcelcreators.IndexedCreator

data class SettingGroupArray(
  val downloadMyDataUrl: String?,
  val settingGroupList: ArrayList<SettingGroup>
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(downloadMyDataUrl)
      // Like SettingGroup, the size comes before the nested groups, and each group writes its own
      // settings.
      writeInt(settingGroupList.size)
      settingGroupList.forEach { it.writeToParcel(dest, flags) }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SettingGroupArray> = IndexedCreator(19)
  }
}
