/*
 * Immutable record of one reminder for a thread: its id, title, type, optional merchant, image and
 * price, trigger time and alarm id.
 */
package app.continuation

import app.code.ThreadType

data class ThreadReminder(
    val threadId: Long,
    val dateInMillis: Long,
    val threadTitle: String,
    val threadType: ThreadType,
    val threadMerchantName: String?,
    val threadImageUrl: String?,
    val threadPrice: String?,
    val alarmId: Int,
)
