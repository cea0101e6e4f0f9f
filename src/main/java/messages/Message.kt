package messages

import app.content.MessageContent

/**
 * A message with its display date and content.
 */
data class Message internal constructor(val id: String, val displayDateMillis: Long, val content: MessageContent)
