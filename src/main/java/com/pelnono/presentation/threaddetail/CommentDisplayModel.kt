/*
 * Defines the data behind each row of a thread's comment list: a full comment (Regular) or a gap
 * standing for comments not yet loaded (Gap). Both carry a commentId through the shared DataHolder
 * base, so callers can key row state by id without knowing which kind a row is. Each kind writes
 * its fields to a Parcel in declaration order, and its paired creator has to read them back in
 * that order. The holders are also Serializable, so they can go into either kind of Bundle entry.
 */
package com.pelnono.presentation.threaddetail

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.comment.Reaction
import com.pelnono.presentation.model.SortValue
import com.pelnono.presentation.thread.ThreadType
import com.pelnono.richcontent.RichContentKey
import java.io.Serializable

sealed class CommentDisplayModel {
    /**
     * Implements both Parcelable and Serializable. Every subclass must therefore be writable to a
     * Parcel and made of serializable fields.
     */
    sealed class DataHolder : Parcelable, Serializable {
        /**
         * Abstract so both Regular and Gap expose it. LoadGapJob relies on this when it updates a
         * gap's load state by commentId.
         */
        abstract val commentId: Long

        /**
         * A fully loaded comment. It holds the ids and position data (threadId, commentId,
         * sortValue, parentCommentId, repliedToCommentId) together with the per-user permission
         * flags that MenuItemsUpdater reads to show or hide menu entries.
         */
        data class Regular(
            val threadId: Long,
            override val commentId: Long,
            val sortValue: SortValue?,
            val threadType: ThreadType,
            val canReply: Boolean,
            val userId: Long,
            val hasProfileUserTypeBanner: Boolean,
            val parentCommentId: Long?,
            val permalink: String,
            val likes: Int,
            val isEditable: Boolean,
            val flags: Int,
            val userReaction: Reaction?,
            val username: String,
            val isUserIgnored: Boolean,
            val seeLikers: Boolean,
            val content: String,
            val contentKey: RichContentKey,
            val canReport: Boolean,
            val repliedToCommentId: Long?,
            val canIgnore: Boolean,
            val welrezoRecommendationId: String?,
        ) : DataHolder() {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Regular> = RegularCreator()
            }

            /**
             * Compares every property in declaration order and returns false at the first
             * difference. Two Regulars that differ only in, say, likes are not equal.
             */
            override fun equals(other: Any?): Boolean = when {
                this === other -> true
                other !is Regular -> false
                threadId != other.threadId -> false
                commentId != other.commentId -> false
                sortValue != other.sortValue -> false
                threadType != other.threadType -> false
                canReply != other.canReply -> false
                userId != other.userId -> false
                hasProfileUserTypeBanner != other.hasProfileUserTypeBanner -> false
                parentCommentId != other.parentCommentId -> false
                permalink != other.permalink -> false
                likes != other.likes -> false
                isEditable != other.isEditable -> false
                flags != other.flags -> false
                userReaction != other.userReaction -> false
                username != other.username -> false
                isUserIgnored != other.isUserIgnored -> false
                seeLikers != other.seeLikers -> false
                content != other.content -> false
                contentKey != other.contentKey -> false
                canReport != other.canReport -> false
                repliedToCommentId != other.repliedToCommentId -> false
                canIgnore != other.canIgnore -> false
                welrezoRecommendationId != other.welrezoRecommendationId -> false
                else -> true
            }

            /**
             * Uses the usual 31-multiplier combination. Null properties add 0, booleans add 1231
             * or 1237, and the Int fields likes and flags are added as they are. Any overflow
             * simply wraps.
             */
            override fun hashCode(): Int {
                var result = threadId.hashCode()
                result = 31 * result + commentId.hashCode()
                result = 31 * result + (sortValue?.hashCode() ?: 0)
                result = 31 * result + threadType.hashCode()
                result = 31 * result + if (canReply) 1231 else 1237
                result = 31 * result + userId.hashCode()
                result = 31 * result + if (hasProfileUserTypeBanner) 1231 else 1237
                result = 31 * result + (parentCommentId?.hashCode() ?: 0)
                result = 31 * result + permalink.hashCode()
                result = 31 * result + likes
                result = 31 * result + if (isEditable) 1231 else 1237
                result = 31 * result + flags
                result = 31 * result + (userReaction?.hashCode() ?: 0)
                result = 31 * result + username.hashCode()
                result = 31 * result + if (isUserIgnored) 1231 else 1237
                result = 31 * result + if (seeLikers) 1231 else 1237
                result = 31 * result + content.hashCode()
                result = 31 * result + contentKey.hashCode()
                result = 31 * result + if (canReport) 1231 else 1237
                result = 31 * result + (repliedToCommentId?.hashCode() ?: 0)
                result = 31 * result + if (canIgnore) 1231 else 1237
                result = 31 * result + (welrezoRecommendationId?.hashCode() ?: 0)
                return result
            }

            /**
             * The field order here is the wire format. Adding, removing or reordering a write
             * needs the same change in RegularCreator, or every later field is read from the wrong
             * offset.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(threadId)
                out.writeLong(commentId)
                // Parcel.writeParcelable accepts null, so the nullable sortValue needs no extra
                // marker, unlike the nullable Longs below.
                out.writeParcelable(sortValue, flags)
                // threadType is non-null, so it writes itself directly with no null marker.
                threadType.writeToParcel(out, flags)
                out.writeInt(if (canReply) 1 else 0)
                out.writeLong(userId)
                out.writeInt(if (hasProfileUserTypeBanner) 1 else 0)
                // Nullable Longs use an Int marker (0 for null, 1 for present) followed by the
                // value only when it is present.
                if (parentCommentId == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeLong(parentCommentId)
                }
                out.writeString(permalink)
                out.writeInt(likes)
                out.writeInt(if (isEditable) 1 else 0)
                // Inside this method the parameter flags shadows the property, so this.flags is
                // needed to write the comment's own flags. The bare flags on other lines are the
                // Parcel write flags.
                out.writeInt(this.flags)
                if (userReaction == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    // Here flags is the Parcel write-flags parameter passed on to the nested
                    // write, not the comment's flags property.
                    userReaction.writeToParcel(out, flags)
                }
                out.writeString(username)
                out.writeInt(if (isUserIgnored) 1 else 0)
                out.writeInt(if (seeLikers) 1 else 0)
                out.writeString(content)
                // Written with writeParcelable, so the reader has to use the matching
                // readParcelable call.
                out.writeParcelable(contentKey, flags)
                out.writeInt(if (canReport) 1 else 0)
                if (repliedToCommentId == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeLong(repliedToCommentId)
                }
                out.writeInt(if (canIgnore) 1 else 0)
                // The marker is written even though writeString could store null. This keeps the
                // layout the same as the other nullable fields.
                if (welrezoRecommendationId == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeString(welrezoRecommendationId)
                }
            }

            override fun describeContents(): Int = 0

            override fun toString(): String = "Regular(" +
                "threadId=$threadId, " +
                "commentId=$commentId, " +
                "sortValue=$sortValue, " +
                "threadType=$threadType, " +
                "canReply=$canReply, " +
                "userId=$userId, " +
                "hasProfileUserTypeBanner=$hasProfileUserTypeBanner, " +
                "parentCommentId=$parentCommentId, " +
                "permalink=$permalink, " +
                "likes=$likes, " +
                "isEditable=$isEditable, " +
                "flags=$flags, " +
                "userReaction=$userReaction, " +
                "username=$username, " +
                "isUserIgnored=$isUserIgnored, " +
                "seeLikers=$seeLikers, " +
                "content=$content, " +
                "contentKey=$contentKey, " +
                "canReport=$canReport, " +
                "repliedToCommentId=$repliedToCommentId, " +
                "canIgnore=$canIgnore, " +
                "welrezoRecommendationId=${welrezoRecommendationId ?: "null"}" +
                ")"
        }

        /**
         * A gap row. Unlike Regular, its sortValue is non-null, because LoadGapJob converts it to
         * a storage value to request the missing comments.
         */
        data class Gap(
            val threadId: Long,
            override val commentId: Long,
            val sortValue: SortValue,
        ) : DataHolder() {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Gap> = GapCreator()
            }

            override fun describeContents(): Int = 0

            /**
             * Three fields in this order: threadId, commentId, then sortValue. GapCreator has to
             * read them in the same sequence.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeLong(threadId)
                out.writeLong(commentId)
                out.writeParcelable(sortValue, flags)
            }
        }
    }
}
