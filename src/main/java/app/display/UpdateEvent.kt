package app.display

/**
 * The tracking text has no default and must always be passed, even as null.
 */
data class UpdateEvent(
    val eventId: Long?,
    override val askForHistoryItem: Boolean? = null,
    override val extraTrackingInformation: String?,
) : UserListItemModel()
