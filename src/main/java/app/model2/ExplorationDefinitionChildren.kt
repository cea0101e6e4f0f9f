/*
 * Groups the two optional children of an exploration definition, each found by the same
 * exploration_definition_hash.
 */
package app.model2

import androidx.room.Relation
import app.entity.CriteriaEntity
import app.entity.TopDisplayEntity

/**
 * This class has no columns of its own, so exploration_definition_hash must be supplied by the row
 * it is embedded in.
 */
data class ExplorationDefinitionChildren(
    @Relation(
        parentColumn = "exploration_definition_hash",
        entityColumn = "exploration_definition_hash"
    )
    val topDisplayEntity: TopDisplayEntity?,
    @Relation(
        parentColumn = "exploration_definition_hash",
        entityColumn = "exploration_definition_hash"
    )
    val criteriaEntity: CriteriaEntity?
)
