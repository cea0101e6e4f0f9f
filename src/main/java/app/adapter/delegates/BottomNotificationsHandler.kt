/*
 * Pushes unread counts onto the bottom navigation badges. Notifications shows notificationCount,
 * while Inbox shows conversations plus messages, so 2 conversations and 3 messages give a badge of
 * 5.
 */
package app.adapter.delegates

import app.feed.model.NotificationCounts
import com.pelnono.apps.android.presentation.MainActivity
import com.pelnono.presentation.home.BottomItem

class BottomNotificationsHandler(private val activity: MainActivity) : (NotificationCounts) -> Unit {
    override fun invoke(data: NotificationCounts) {
        with(activity) {
            val notificationCounts = data
            bottomNavigationViewDelegate.setItemNotificationCount(BottomItem.Notifications, notificationCounts.notificationCount)
            bottomNavigationViewDelegate.setItemNotificationCount(BottomItem.Inbox(), notificationCounts.conversationCount + notificationCounts.messageCount)
        }
    }
}
