/*
 * Identifies a thread as the report origin, parcelling only its threadId as a long;
 * CommentOriginParcelable is the comment counterpart and also writes a comment id.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

data class ThreadOriginParcelable(
    val threadId: Long
) : ReportOriginParcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ThreadOriginParcelable> =
            IndexedParcelableCreator(27)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeLong(threadId)
        }
    }

}
