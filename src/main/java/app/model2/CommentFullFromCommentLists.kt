/*
 * Pairs a comment-list row with the CommentFull whose comment_hash equals the row's own
 * comment_hash.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.CommentEntity
import app.entity.CommentListEntity

/**
 * The matched comment is loaded with all of CommentFull's relations.
 */
data class CommentFullFromCommentLists(
    @Embedded val commentList: CommentListEntity,
    @Relation(
        entity = CommentEntity::class,
        parentColumn = "comment_hash",
        entityColumn = "comment_hash"
    )
    val commentFull: CommentFull
)
