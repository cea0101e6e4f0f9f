package actions

/**
 * What a conversation screen does with one of its messages (ConversationFragment's, handed out through
 * [provider.MessageActionsProvider]); the screen declares no member of it.
 */
interface MessageActions
