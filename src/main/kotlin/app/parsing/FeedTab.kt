package app.parsing

/**
 * A keyword list the app fetches and stores (feed.tabs: Subscribed, Populars, Groups, a thread's
 * ThreadSuggestion): [listId] is the list's key in keyword_lists (keyword_lists_list_id), "subscribed",
 * "populars", "groups" or the thread id.
 */
abstract class FeedTab(@JvmField val listId: String)
