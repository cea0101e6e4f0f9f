/*
 * Carries a tab, a group id and nullable filter flags for a search. The base class's pinned and
 * label getters return askForHistoryItem and extraTrackingInformation, both null by default.
 */
package app.display

import app.model.ExplorationCriteriaTab

data class UpdateDealsSearchFilters(
    val tab: ExplorationCriteriaTab?,
    val groupId: Long?,
    val onlyDiscussions: Boolean?,
    val onlyVouchers: Boolean?,
    val onlyNonExpired: Boolean?,
    val onlyOnline: Boolean?,
    val askForHistoryItem: Boolean? = null,
    val extraTrackingInformation: String? = null,
) : UserListItemModel() {
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation
}
