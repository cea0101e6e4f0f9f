/*
 * Effect item that asks the screen to open an exploration. Equality, hashing and the string form
 * depend only on the wrapped definition.
 */
package group.list

import com.pelnono.presentation.model.ExplorationDefinition

class ExploreGroup(
    explorationDefinition: ExplorationDefinition.MultiList,
) : GroupItem() {
    /**
     * Only a MultiList is accepted, but it is exposed as the general ExplorationDefinition type.
     */
    val explorationDefinition: ExplorationDefinition = explorationDefinition

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExploreGroup) return false
        return explorationDefinition == other.explorationDefinition
    }

    override fun hashCode(): Int {
        return 31 * explorationDefinition.hashCode() + 1237
    }

    override fun toString(): String {
        return "ExploreGroup(explorationDefinition=$explorationDefinition, askForHistoryItem=false)"
    }
}
