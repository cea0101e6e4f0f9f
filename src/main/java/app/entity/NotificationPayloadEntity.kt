package app.entity

import app.model2.DeleteFlag

/**
 * Raw notification payload string kept by id, with a DeleteFlag marking its deletion state.
 */
data class NotificationPayloadEntity(
    val id: String,
    val payload: String,
    val deleteFlag: DeleteFlag
)
