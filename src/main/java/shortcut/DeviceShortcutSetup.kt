/*
 * Publishes app shortcuts on API 25 and above, then reads a hardware-derived device id and hands
 * it to b7.c_2.a().e. The result is Success even when the device-id step throws, because that
 * error is only logged.
 */
package shortcut

import app.ui.actions.ShortcutHelper
import app.threaddetail2.Logger
import android.content.pm.ShortcutManager
import android.os.Build
import device.HardwareIds
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

class DeviceShortcutSetup(private val shortcutId: Long) {
    suspend operator fun invoke(
        shortcutContext: ShortcutContext,
    ): AbstractTask {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // A missing ShortcutManager returns Failure before the device-id step runs.
            val manager = shortcutContext.context.getSystemService(ShortcutManager::class.java) ?: return Failure(
                DefaultError()
            )
            ShortcutHelper.publishShortcuts(manager, shortcutContext.context, shortcutId)
        }

        val context = shortcutContext.context
        
        try {
            val deviceId = HardwareIds.from(context.contentResolver)
            b7.c_2.a().e(deviceId)
        } catch (exception: Exception) {
            Logger.log(2, "FirebaseUtils", null, exception)
        }

        return Success(Unit)
    }
}
