/*
 * Pairs a posted-comment-list row with the CommentFull whose comment_hash equals the row's
 * comment_hash.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.CommentEntity
import app.entity.PostedCommentListEntity

/**
 * The matched comment arrives with its author, content, badge, statistics and reply.
 */
data class CommentFullFromPostedCommentLists(
    @Embedded val postedCommentList: PostedCommentListEntity,
    @Relation(
        entity = CommentEntity::class,
        parentColumn = "comment_hash",
        entityColumn = "comment_hash"
    )
    val commentFull: CommentFull
)
