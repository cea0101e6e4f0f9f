/*
 * A UserListItemModel that carries an exploration definition, a criteria-tab flag and optional pin
 * and label values, with askForHistoryItem feeding getIsPinned and extraTrackingInformation
 * feeding getLabel.
 */
package app.display

import com.pelnono.presentation.model.ExplorationDefinition

class UpdateExplorationDefinition(
    val explorationDefinition: ExplorationDefinition,
    val doNotUpdateCriteriaTab: Boolean,
    val askForHistoryItem: Boolean?,
    val extraTrackingInformation: String?,
) : UserListItemModel() {
    /**
     * A null value passes straight through, so callers see three states here: true, false or
     * unset.
     */
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UpdateExplorationDefinition) return false

        // All four fields take part in equality, including the two that the overrides do not
        // expose.
        if (explorationDefinition != other.explorationDefinition) return false
        if (doNotUpdateCriteriaTab != other.doNotUpdateCriteriaTab) return false
        if (askForHistoryItem != other.askForHistoryItem) return false
        if (extraTrackingInformation != other.extraTrackingInformation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = explorationDefinition.hashCode()
        result = 31 * result + doNotUpdateCriteriaTab.hashCode()
        // On a nullable value, hashCode returns 0 for null, so unset fields hash without throwing.
        result = 31 * result + askForHistoryItem.hashCode()
        result = 31 * result + extraTrackingInformation.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpdateExplorationDefinition(explorationDefinition=$explorationDefinition, doNotUpdateCriteriaTab=$doNotUpdateCriteriaTab, askForHistoryItem=$askForHistoryItem, extraTrackingInformation=$extraTrackingInformation)"
    }
}
