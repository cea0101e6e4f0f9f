package app.sync

/**
 * One list a sync pass received: the channel (list) it belongs to and the ids it holds, in order.
 * The sync result queues these for the store that rewrites the list.
 */
data class ConversationUpdate(val channelName: String, val ids: List<*>)
