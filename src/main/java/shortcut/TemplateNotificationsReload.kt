/*
 * Fetches all template notifications from the repository and passes them to cancelNotifications.
 * Then, on API 25 and above only, it removes the dynamic shortcuts with the ids "saved" and
 * "notifications".
 */
package shortcut

import android.content.pm.ShortcutManager
import android.os.Build

class TemplateNotificationsReload {
    suspend operator fun invoke(contextHolder: ShortcutDependencies) {
        val templateNotifications = contextHolder.templateNotificationHelper.notificationRepository.getAll()
        contextHolder.templateNotificationHelper.cancelNotifications(templateNotifications)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = contextHolder.context.getSystemService(ShortcutManager::class.java)
            shortcutManager.removeDynamicShortcuts(listOf("saved", "notifications"))
        }
    }
}
