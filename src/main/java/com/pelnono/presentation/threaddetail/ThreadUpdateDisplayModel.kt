/*
 * Wraps a Parcelable DataHolder for a thread update. writeToParcel writes six fields in declared
 * order and CREATOR reads them back in that same order, so both sides must change together.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.richcontent.RichContentKey
import app.code.ThreadType

class ThreadUpdateDisplayModel {
  data class DataHolder(
    val updateId: Long,
    val threadId: Long,
    val threadType: ThreadType,
    val canEdit: Boolean,
    val content: String,
    val contentKey: RichContentKey,
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeLong(updateId)
      out.writeLong(threadId)
      // Stored by name; the reader resolves it with ThreadType.valueOf.
      out.writeString(threadType.name)
      // canEdit becomes 1 or 0, and any non-zero int reads back as true.
      out.writeInt(if (canEdit) 1 else 0)
      out.writeString(content)
      out.writeParcelable(contentKey, flags)
    }

    companion object {
      @JvmField
      val CREATOR =
        object : Parcelable.Creator<DataHolder> {
          override fun createFromParcel(parcel: Parcel): DataHolder {
            // A null content string or contentKey in the parcel makes the !! throw, and an unknown
            // ThreadType name makes valueOf throw.
            return DataHolder(
              parcel.readLong(),
              parcel.readLong(),
              ThreadType.valueOf(parcel.readString()!!),
              parcel.readInt() != 0,
              parcel.readString()!!,
              parcel.readParcelable(RichContentKey::class.java.classLoader)!!,
            )
          }

          override fun newArray(size: Int): Array<DataHolder?> {
            return arrayOfNulls(size)
          }
        }
    }
  }
}
