/*
 * Combines an exploration definition row with its display and criteria children.
 */
package app.model2

import androidx.room.Embedded
import app.entity.ExplorationDefinitionEntity

/**
 * Room sets an embedded field to null when all its columns are null.
 */
data class ExplorationDefinitionEntityAndChildren(
    @Embedded val explorationDefinitionEntity: ExplorationDefinitionEntity?,
    @Embedded val explorationDefinitionChildren: ExplorationDefinitionChildren?
)
