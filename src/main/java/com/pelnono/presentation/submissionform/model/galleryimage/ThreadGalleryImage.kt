/*
 * Describes a gallery image by id, URL, slot, optional path, name, version, height, width and
 * optional thread id, and writes the fields to a Parcel in declaration order.
 */
package com.pelnono.presentation.submissionform.model.galleryimage

import android.os.Parcel
import android.os.Parcelable
import modelcreators.IndexedModelCreator

data class ThreadGalleryImage(
  val id: String,
  val url: String,
  val slotId: String,
  val path: String?,
  val name: String,
  val version: Int,
  val height: Int,
  val width: Int,
  val threadId: Long?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(id)
      writeString(url)
      writeString(slotId)
      writeString(path)
      writeString(name)
      writeInt(version)
      writeInt(height)
      writeInt(width)
      // A nullable long needs a marker: when it is present the code writes 1 and then the id,
      // otherwise just 0; for example, threadId 42 writes 1 and then 42.
      threadId?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ThreadGalleryImage> = IndexedModelCreator(5)
  }
}
