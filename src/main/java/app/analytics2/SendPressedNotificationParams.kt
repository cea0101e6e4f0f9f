/*
 * Carries the notification id and the event time in milliseconds.
 */
package app.analytics2

data class SendPressedNotificationParams(
    val notificationId: String,
    val eventDateInMillisecond: Long
)
