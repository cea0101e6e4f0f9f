package app.reminder.creation

import app.common.navigation.Command

/**
 * A reminder can't reach the user without the notification or exact-alarm permission: the screen shows
 * [ReminderPermissionBottomSheet], which asks for it (GlobalErrorMapper's command for those errors).
 */
object ShowReminderPermissionRequest : Command()
