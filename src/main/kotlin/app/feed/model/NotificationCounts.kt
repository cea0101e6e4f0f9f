package app.feed.model

/**
 * The counters behind the bottom navigation's badges: unseen notifications (the Notifications tab), and the
 * unread conversations and messages that BottomNotificationsHandler adds up for the Inbox tab.
 */
data class NotificationCounts(
    val notificationCount: Int,
    val conversationCount: Int,
    val messageCount: Int,
)
