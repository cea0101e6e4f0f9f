/*
 * Immutable record placing a conversation in a list, with flags and an order value.
 */
package app.entity

data class ConversationListEntity(
    val conversationId: Long,
    val listId: String,
    val flags: Int,
    val order: Long
)
