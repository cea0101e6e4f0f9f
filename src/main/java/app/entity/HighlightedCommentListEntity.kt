/*
 * Room table that places comments into highlighted lists identified by a list hash.
 */
package app.entity

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * A comment can appear at most once per list, and deleting the comment row removes it from every
 * list through the cascade.
 */
@Entity(
    tableName = "highlighted_comment_lists",
    primaryKeys = ["listIdHash", "commentId"],
    foreignKeys = [
        ForeignKey(
            entity = CommentEntity::class,
            parentColumns = ["id"],
            childColumns = ["commentId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class HighlightedCommentListEntity(
    val listIdHash: String,
    val commentId: Long,
    val threadId: Long
)
