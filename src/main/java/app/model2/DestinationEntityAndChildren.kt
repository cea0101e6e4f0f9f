/*
 * Loads a destination row together with the exploration definition whose
 * exploration_definition_entity_id equals the destination's destination_category_explore_hash.
 */
package app.model2

import androidx.room.Embedded
import androidx.room.Relation
import app.entity.DestinationEntity
import app.entity.ExplorationDefinitionEntity

/**
 * The relation is nullable, so a destination with no matching definition still loads.
 */
data class DestinationEntityAndChildren(
    @Embedded val destinationEntity: DestinationEntity,
    @Relation(
        entity = ExplorationDefinitionEntity::class,
        parentColumn = "destination_category_explore_hash",
        entityColumn = "exploration_definition_entity_id"
    )
    val explorationDefinitionEntityAndChildren: ExplorationDefinitionEntityAndChildren?,
)
