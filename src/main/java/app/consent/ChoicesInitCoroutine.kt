/*
 * Decides whether the notification prompt is due, then reads the stored privacy choices once and
 * hands them to loadChoicesCoroutine on the main thread. The prompt flag is computed before the
 * consent store is read and is passed on as loadChoicesCoroutine's enabled argument.
 */
package app.consent

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.account.session.NotificationPermissionInteractionJob
import app.logging.LogCategory
import app.paging2.Failure
import app.paging2.Success
import app.threaddetail2.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import app.privacy.UserZalleTor

/** Whether the notification permission is to be asked now (the launch asks it once consent is given). */
suspend fun isNotificationPromptDue(context: Context, viewModel: UserZalleTorViewModel): Boolean {
    val isGranted = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    val isFreshInstall = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Equal times mean the app has not been updated since it was installed; after any update
        // they differ and this gives false.
        packageInfo.firstInstallTime == packageInfo.lastUpdateTime
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    val isBelowTiramisu = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
    val hasRequestedNotificationPermission = runCatching {
        viewModel.eventLogger()
    }.getOrDefault(false)

    // All four must hold. For example: not granted, fresh install, API 33 and not yet requested
    // gives true. The same on API 32 gives false.
    val showNotification = !isGranted && isFreshInstall && !isBelowTiramisu && !hasRequestedNotificationPermission
    return showNotification
}

suspend fun choicesInitCoroutine(context: Context, viewModel: UserZalleTorViewModel) {
    val showNotification = isNotificationPromptDue(context, viewModel)

    // Only the first emission is used; later changes in the store are not followed.
    when (val result = viewModel.consentStore.getZalleTorFlow().first()) {
        is Success -> {
            (result.value as UserZalleTor).run {
                withContext(Dispatchers.Main) {
                    loadChoicesCoroutine(viewModel, hasUserGivenTheirConsent, userZalleTorValues, showNotification)
                }
            }
        }

        is Failure -> {
            // On failure nothing is loaded or posted; the error is only logged.
            Logger.log(LogCategory.LEGACY_JAVA, "UserZalleTorViewModel", "Could not load user privacy choices")
        }
    }
}
