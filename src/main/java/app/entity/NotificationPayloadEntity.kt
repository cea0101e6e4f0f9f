package app.entity

import app.model2.NotificationPayloadType

/**
 * Raw notification payload string kept by id, with a NotificationPayloadType marking its deletion state.
 */
data class NotificationPayloadEntity(
    val id: String,
    val payload: String,
    val deleteFlag: NotificationPayloadType
)
