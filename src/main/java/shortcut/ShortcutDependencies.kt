/*
 * Bundles the Android context with the template notification displayer for reloading.
 */
package shortcut

import app.ui.actions.TemplateNotificationDisplayer
import android.content.Context

class ShortcutDependencies(val context: Context, val templateNotificationHelper: TemplateNotificationDisplayer) {
}
