/*
 * Immutable data for an Android notification rendered from a display template. It carries the
 * channel, texts, stacking options, expiry and send times, and the ids to mark as read.
 */
package app.entity

/**
 * Only conversationId and the text, image and stacking fields are nullable, so the mark-as-read
 * ids and both times must always be supplied.
 */
data class AndroidTemplateNotificationEntity(
    val conversationId: Long?,
    val uniqueId: String,
    val androidChannel: String,
    val description: String?,
    val destinationHash: String?,
    val displayTemplate: String,
    val expireAt: Long,
    val imageUrl: String?,
    val keywordAlertThreadIdToMarkAsRead: Long,
    val oneLineSummary: String?,
    val pushMessageType: String,
    val sendDate: Long,
    val stackNotificationTypeCaption: String?,
    val stackTitle: String?,
    val stackWith: String?,
    val title: String?,
    val userActivityToMarkAsRead: Long,
    val userActivityTypeId: Long,
)
