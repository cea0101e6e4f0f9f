/*
 * Room result type assembling a user with best badge, statistics and profile banner, all optional.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.BadgeEntity
import app.entity.UserEntity
import app.entity.UserStatisticsEntity

/**
 * best_badge_id maps to badge_id, while statistics and banner share user_id. The banner nests its
 * own destination relation, so loading a user triggers that further query.
 */
data class UserFull(
    @Embedded
    val user: UserEntity,
    @Relation(entity = BadgeEntity::class, parentColumn = "best_badge_id", entityColumn = "badge_id")
    val bestBadge: BadgeEntity?,
    @Relation(entity = UserStatisticsEntity::class, parentColumn = "user_id", entityColumn = "user_id")
    val statistics : UserStatisticsEntity?,
    @Relation(parentColumn = "user_id", entityColumn = "user_id")
    val profileUserTypeBanner : UserTypeBannerEntityAndChildren?
)
