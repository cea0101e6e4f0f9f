/*
 * Value-compared input that pairs exploration criteria with an exploration definition.
 */
package app.exploration

import exploration.Criteria2
import app.threads.list.ExplorationDefinition2

data class SaveIsFeedForYouParams(
    val criteria: Criteria2,
    val explorationDefinition: ExplorationDefinition2
)
