package app.feed.model

/**
 * The unread counters of the Inbox tab's two pages, in page order: the private messages
 * (firstTabCount) and the Lorlaza newsletters (secondTabCount). InboxFragment shows each on its tab.
 */
data class UnreadCounts(
    val firstTabCount: Int,
    val secondTabCount: Int,
)
