/*
 * Identifies a comment as the report origin by its thread id and comment id, and parcels both as
 * longs, thread id first.
 */
package com.pelnono.presentation.report

import android.os.Parcel
import android.os.Parcelable
import parcel.IndexedParcelableCreator

data class CommentOriginParcelable(
    val threadId: Long,
    val commentId: Long
) : ReportOriginParcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommentOriginParcelable> =
            IndexedParcelableCreator(19)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            // A reader must take the two longs in this same order.
            writeLong(threadId)
            writeLong(commentId)
        }
    }

}
