/*
 * Groups an optional definition, the loaded LoadState items, the auth state and the For You flag.
 */
package app.exploration

import app.threads.list.ExplorationDefinition2
import app.model.AuthState

internal data class ExplorationData(
    val explorationDefinition: ExplorationDefinition2?,
    val items: List<LoadState>,
    val userProfile: AuthState,
    val isForYouEnabled: Boolean
)
