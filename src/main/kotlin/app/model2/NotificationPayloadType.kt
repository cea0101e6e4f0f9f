package app.model2

/**
 * State of a stored notification payload, kept in notification_payload by its name.
 */
enum class NotificationPayloadType {
    UNSET,
    STACK,
    NOTIFICATION_PAYLOAD,
}
