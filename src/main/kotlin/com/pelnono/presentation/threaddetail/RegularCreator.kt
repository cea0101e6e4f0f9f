package com.pelnono.presentation.threaddetail

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.presentation.threaddetail.CommentDisplayModel.DataHolder.Regular
import com.pelnono.richcontent.RichContentKey

/**
 * Reads a Regular in the order Regular.writeToParcel writes it; nullable fields come after a 0/1
 * presence int.
 */
class RegularCreator : Parcelable.Creator<Regular> {
    override fun createFromParcel(parcel: Parcel): Regular {
        val loader = Regular::class.java.classLoader
        return Regular(
            threadId = parcel.readLong(),
            commentId = parcel.readLong(),
            sortValue = parcel.readParcelable<SortValue>(loader),
            threadType = ThreadType.CREATOR.createFromParcel(parcel),
            canReply = parcel.readInt() != 0,
            userId = parcel.readLong(),
            hasProfileUserTypeBanner = parcel.readInt() != 0,
            parentCommentId = if (parcel.readInt() == 0) null else parcel.readLong(),
            permalink = parcel.readString()!!,
            likes = parcel.readInt(),
            isEditable = parcel.readInt() != 0,
            flags = parcel.readInt(),
            userReaction = if (parcel.readInt() == 0) null else Reaction.CREATOR.createFromParcel(parcel),
            username = parcel.readString()!!,
            isUserIgnored = parcel.readInt() != 0,
            seeLikers = parcel.readInt() != 0,
            content = parcel.readString()!!,
            contentKey = parcel.readParcelable<RichContentKey>(loader)!!,
            canReport = parcel.readInt() != 0,
            repliedToCommentId = if (parcel.readInt() == 0) null else parcel.readLong(),
            canIgnore = parcel.readInt() != 0,
            welrezoRecommendationId = if (parcel.readInt() == 0) null else parcel.readString(),
        )
    }

    override fun newArray(size: Int): Array<Regular?> = arrayOfNulls(size)
}
