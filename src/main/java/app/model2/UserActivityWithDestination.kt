/*
 * Room result type joining a user activity to its optional destination and badge.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.BadgeEntity
import app.entity.DestinationEntity
import app.entity.UserActivityEntity

/**
 * The destination is built as DestinationEntityAndChildren from DestinationEntity rows.
 * best_badge_id on the activity matches badge_id, and either may be null.
 */
data class UserActivityWithDestination (
    @Embedded
    val userActivityEntity : UserActivityEntity,
    @Relation(entity = DestinationEntity::class, parentColumn = "ocular_on_destination_id", entityColumn = "ocular_on_destination_id")
    val destination : DestinationEntityAndChildren?,
    @Relation(parentColumn = "best_badge_id", entityColumn = "badge_id")
    val badge : BadgeEntity?,
)
