package app.ui.adapters

/**
 * What every row of a cursor list of users shares (ConversationsAdapter's binder, UserSuggestionAdapter's
 * helper): the context, the list's host, the time formatter and its buffer, the read/unread backgrounds
 * and the base avatar request each row copies. The untyped slots are cast back by the adapter.
 */
class ConversationRowContext {
    @JvmField var context: Any? = null
    @JvmField var host: Any? = null
    @JvmField var formatter: Any? = null
    @JvmField var builder: Any? = null
    @JvmField var readBackground: Int = 0
    @JvmField var unreadBackground: Int = 0
    @JvmField var imageRequest: Any? = null
}
