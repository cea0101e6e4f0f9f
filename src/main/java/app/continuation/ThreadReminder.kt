package app.continuation

import app.code.ThreadType2

/**
 * Holds the display data for one thread together with its alarm id.
 */
data class ThreadReminder(
    val threadId: Long,
    val dateInMillis: Long,
    val threadTitle: String,
    val threadType: ThreadType2,
    val threadMerchantName: String?,
    val threadImageUrl: String?,
    val threadPrice: String?,
    val alarmId: Int,
)
