/*
 * Stores a thread reminder's time in milliseconds, the thread's title, merchant, image and price,
 * and an Int alarm id.
 */
package app.entity

data class ThreadReminderEntity(
    val threadId: Long,
    val dateInMilliseconds: Long,
    val threadTitle: String,
    val threadType: Long,
    val threadMerchantName: String?,
    val threadImageUrl: String?,
    val threadPrice: String?,
    val alarmId: Int
)
