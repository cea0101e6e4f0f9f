/*
 * Parcelable holder of a user id and name, a comment id and a keyboard flag. writeToParcel and
 * CREATOR use the same field order.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcel
import android.os.Parcelable

data class ReplyTo(
  val userId: Long,
  val userName: String,
  val commentId: Long,
  val showKeyboard: Boolean,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(userId)
    out.writeString(userName)
    out.writeLong(commentId)
    // Stored as 1 or 0; the reader treats any non-zero int as true.
    out.writeInt(if (showKeyboard) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR =
      object : Parcelable.Creator<ReplyTo> {
        override fun createFromParcel(parcel: Parcel): ReplyTo {
          return ReplyTo(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
          )
        }

        override fun newArray(size: Int): Array<ReplyTo?> {
          return arrayOfNulls(size)
        }
      }
  }
}
