/*
 * Holds one message record as an immutable value; sent and syncDate are plain Long values.
 */
package app.entity

/**
 * errorMessage defaults to null, so callers may omit it; conversationName is the only other
 * nullable field.
 */
data class MessageEntity(
    val id: Long,
    val bufferId: Long,
    val conversationId: Long,
    val canReply: Boolean,
    val conversationName: String?,
    val errorMessage: String? = null,
    val flag: Int,
    val infraction: Boolean,
    val read: Boolean,
    val recipient: Long,
    val sender: Long,
    val senderConnectedUser: Boolean,
    val sent: Long,
    val syncDate: Long
)
