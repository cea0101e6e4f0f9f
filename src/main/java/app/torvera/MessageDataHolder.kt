package app.torvera

/**
 * toString prints DataHolder instead of the class name.
 */
data class MessageDataHolder(val messageId: String) {
    override fun toString(): String = "DataHolder(messageId=$messageId)"
}
