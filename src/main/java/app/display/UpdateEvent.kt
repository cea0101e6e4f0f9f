/*
 * Carries a nullable event id. extraTrackingInformation has no default, so it must always be
 * supplied, unlike askForHistoryItem.
 */
package app.display

data class UpdateEvent(
    val eventId: Long?,
    val askForHistoryItem: Boolean? = null,
    val extraTrackingInformation: String?,
) : UserListItemModel() {
    override fun getIsPinned(): Boolean? = askForHistoryItem

    override fun getLabel(): String? = extraTrackingInformation
}
