/*
 * Builds one comment for display: the comment and reaction-counter columns are read from the same
 * query row, and Room fills the author, rich content, best badge, statistics and highlighted reply
 * by matching hash columns against other tables. The highlighted reply is itself a CommentFull, so
 * it brings its own author and content.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.BadgeEntity
import app.entity.CommentEntity
import app.entity.ReactionCountersEntity
import app.entity.RichContentEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity

/**
 * Both embedded entities are flattened into one row without a prefix, so their column names must
 * not overlap, and every parentColumn used below must be one of those columns.
 */
data class CommentFull(
    @Embedded val comment: CommentEntity,
    @Relation(
        entity = RichContentEntity::class,
        parentColumn = "rich_content_hash",
        entityColumn = "rich_content_entity_id"
    )
    val richContent: RichContentEntity,
    @Embedded val reactionCounters: ReactionCountersEntity,
    @Relation(
        entity = UserEntity::class,
        parentColumn = "user_hash",
        entityColumn = "user_entity_id"
    )
    val user: UserEntity,
    @Relation(
        entity = BadgeEntity::class,
        parentColumn = "best_badge_hash",
        entityColumn = "badge_id"
    )
    val userBestBadge: BadgeEntity?,
    @Relation(
        entity = UserStatisticsEntity::class,
        parentColumn = "user_statistics_hash",
        entityColumn = "user_statistics_entity_id"
    )
    val userStatistics: UserStatisticsEntity?,
    // The comment's first reply (its highlighted child), shown under it in the thread's list.
    @Relation(
        entity = CommentEntity::class,
        parentColumn = "comments_highlighted_child_id",
        entityColumn = "comments_id"
    )
    val highlightedChild: CommentFull? = null
)
