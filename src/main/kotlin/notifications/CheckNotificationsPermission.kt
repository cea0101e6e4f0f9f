package notifications

import androidx.fragment.app.Fragment

/**
 * The thread screen's name (ThreadPermissionClickRef: a thread's bell, a suggested keyword) for the notification
 * permission check before a subscription, as the daily picks' subscribe makes it ([requestNotificationPermission]):
 * the action runs unless the permission is denied with a rationale due, when the permission sheet shows instead.
 */
fun checkNotificationsPermission(fragment: Fragment, action: () -> Unit) = requestNotificationPermission(fragment, action)
