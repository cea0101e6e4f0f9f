package app.entity

/**
 * One user activity while an activity response is being read (ActivityReader): a fresh draft per item, filled
 * field by field (or from the stored row when the response updates one), turned into a [UserActivityEntity].
 */
class UserActivityDraft {
    var id: Long = -1L
    var badgeId: Long = -1L
    var threadId: Long = -1L
    var typeId: Long = -1L
    var createdLong: Long = 0L
    var destinationHash: String? = null
    var displayType: String? = null
    var icon: String? = null
    var line1: String? = null
    var line2: String? = null
    var line3: String? = null
    var isRead: Boolean = false
    var threadTrackingPixelUrl: String? = null
    var syncDate: Long = 0L

    /** The row to store; null while the display type or the icon (non-null columns) is missing. */
    fun toEntity(): UserActivityEntity? {
        val displayType = displayType ?: return null
        val icon = icon ?: return null
        return UserActivityEntity(
            id, badgeId, threadId, typeId, createdLong, destinationHash, displayType, icon,
            line1, line2, line3, isRead, threadTrackingPixelUrl, syncDate,
        )
    }
}
