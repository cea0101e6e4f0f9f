package messages

/** Where a load of the message list stands, sent beside the messages themselves. */
internal data class MessagesState(val status: MessagesStatus) : SourceResult()
