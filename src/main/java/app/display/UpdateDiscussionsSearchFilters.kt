/*
 * Carries one nullable non-expired flag. getIsPinned returns askForHistoryItem and getLabel
 * returns extraTrackingInformation, both null unless given.
 */
package app.display

data class UpdateDiscussionsSearchFilters(
    val onlyNonExpired: Boolean?,
    val askForHistoryItem: Boolean? = null,
    val extraTrackingInformation: String? = null,
) : UserListItemModel() {
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation
}
