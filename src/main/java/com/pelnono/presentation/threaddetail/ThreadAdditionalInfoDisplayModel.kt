/*
 * Wraps a DataHolder of extra thread info that can travel by Parcel or by Java serialization.
 * writeToParcel writes fourteen fields in declared order, and CREATOR reads them back in that same
 * order. Adding, removing or reordering a field therefore means changing both sides together.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.richcontent.RichContentKey
import java.io.Serializable
import app.code.ThreadType

class ThreadAdditionalInfoDisplayModel {
  /**
   * Java serialization of this class fails at runtime if contentKey's class is not itself
   * Serializable.
   */
  data class DataHolder(
    val threadId: Long,
    val threadAdditionalInfoId: Long,
    val threadType: ThreadType,
    val isUserIgnored: Boolean,
    val userId: Long,
    val hasProfileUserTypeBanner: Boolean,
    val liked: Boolean,
    val canEdit: Boolean,
    val canLike: Boolean,
    val showLikers: Boolean,
    val content: String,
    val contentKey: RichContentKey,
    val userName: String,
    val isUserAuthenticated: Boolean,
  ) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeLong(threadId)
      out.writeLong(threadAdditionalInfoId)
      // The enum is stored by name, so renaming a ThreadType constant breaks reading parcels
      // written earlier.
      out.writeString(threadType.name)
      // Each Boolean is written as an int, 1 or 0, and read back as true for any non-zero value.
      out.writeInt(if (isUserIgnored) 1 else 0)
      out.writeLong(userId)
      out.writeInt(if (hasProfileUserTypeBanner) 1 else 0)
      out.writeInt(if (liked) 1 else 0)
      out.writeInt(if (canEdit) 1 else 0)
      out.writeInt(if (canLike) 1 else 0)
      out.writeInt(if (showLikers) 1 else 0)
      out.writeString(content)
      // writeParcelable also records the class name, which readParcelable resolves with
      // RichContentKey's class loader.
      out.writeParcelable(contentKey, flags)
      out.writeString(userName)
      out.writeInt(if (isUserAuthenticated) 1 else 0)
    }

    companion object {
      @JvmField
      val CREATOR =
        object : Parcelable.Creator<DataHolder> {
          override fun createFromParcel(parcel: Parcel): DataHolder {
            // ThreadType.valueOf throws IllegalArgumentException if the stored name matches no
            // constant.
            return DataHolder(
              parcel.readLong(),
              parcel.readLong(),
              ThreadType.valueOf(parcel.readString()!!),
              parcel.readInt() != 0,
              parcel.readLong(),
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readInt() != 0,
              parcel.readString()!!,
              parcel.readParcelable(RichContentKey::class.java.classLoader)!!,
              parcel.readString()!!,
              parcel.readInt() != 0,
            )
          }

          override fun newArray(size: Int): Array<DataHolder?> {
            return arrayOfNulls(size)
          }
        }
    }
  }
}
