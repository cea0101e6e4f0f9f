/*
 * Room result type for a user action, with the recipient user and optional destination attached.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.UserActionEntity
import app.entity.UserEntity

/**
 * Column names differ across each join: action_recipient_id matches user_id, and
 * action_on_destination_id matches ocular_on_destination_id. The recipient is required.
 */
data class UserActionEntityAndChildren (
    @Embedded
    val action : UserActionEntity,
    @Relation(parentColumn = "action_recipient_id", entityColumn = "user_id", entity = UserEntity::class)
    val user : UserLight,
    @Relation(parentColumn = "action_on_destination_id", entityColumn = "ocular_on_destination_id", entity = DestinationEntity::class)
    val destination : DestinationEntityAndChildren?
)
