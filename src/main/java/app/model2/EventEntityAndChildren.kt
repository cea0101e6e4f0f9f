/*
 * Loads an event together with its destination, matched by event_destination_hash against dest_id.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.EventEntity

/**
 * The destination is non-null and comes with its exploration definition.
 */
data class EventEntityAndChildren(
    @Embedded val eventEntity: EventEntity,
    @Relation(
        entity = DestinationEntity::class,
        parentColumn = "event_destination_hash",
        entityColumn = "dest_id"
    )
    val destination: DestinationEntityAndChildren,
)
