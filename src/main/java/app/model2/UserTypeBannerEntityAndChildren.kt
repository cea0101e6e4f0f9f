/*
 * Room result type joining a user-type banner to its optional destination.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.UserTypeBannerEntity

/**
 * The destination is matched on ocular_on_destination_id and built as DestinationEntityAndChildren
 * from DestinationEntity rows, or stays null when nothing matches.
 */
data class UserTypeBannerEntityAndChildren (
    @Embedded
    val userTypeBannerEntity: UserTypeBannerEntity,
    @Relation(parentColumn = "ocular_on_destination_id", entityColumn = "ocular_on_destination_id", entity = DestinationEntity::class)
    val destinationEntityAndChildren1 : DestinationEntityAndChildren?
)
