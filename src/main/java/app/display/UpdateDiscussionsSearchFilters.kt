package app.display

/**
 * A null value leaves the non-expired filter as it is.
 */
data class UpdateDiscussionsSearchFilters(
    val onlyNonExpired: Boolean?,
    override val askForHistoryItem: Boolean? = null,
    override val extraTrackingInformation: String? = null,
) : UserListItemModel()
