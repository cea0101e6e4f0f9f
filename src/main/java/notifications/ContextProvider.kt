/*
 * Collects standalone Android helpers: a Compose permission card, a check that combines a runtime
 * permission with its app-op mode, bitmap byte sizing, choosing a supported system locale, Room
 * dispatchers cached per database, and the notification permission request flow. Most functions
 * stand alone; getBitmapByteSize falls back on bytesPerPixel, and requestNotificationPermission
 * shows the ImageCache bottom sheet when the user should see a rationale.
 */
@file:JvmName("ContextProvider")

package notifications

import actions2.GlobalCommandAction
import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Process
import android.view.ContextThemeWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.PermissionChecker
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import app.common.navigation.Command
import app.list.DelegateAdapter
import app.ui3.SectionContent
import androidx.compose.foundation.isSystemInDarkTheme
import com.tippingcanoe.hukd.R
import androidx.compose.material3.Surface
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import locales.LocaleCodes.SUPPORTED_LANGUAGES
import permissions.hasPermission
import theme.DarkThemeColors

@Composable
internal fun showPermissionCard(
    title: String,
    text: String,
    mainButtonText: String,
    mainButtonAction: () -> Unit,
    adapter: DelegateAdapter,
    modifier: Modifier = Modifier,
    trailingContent: ImmutableList<*> = persistentListOf<Nothing>(),
    description: (@Composable () -> Unit)? = null,
) {
    // The `provides` pair is read only for its value, so nothing is provided to children;
    // DarkThemeColors is built from the current context wrapped in Theme_Pepper plus the system
    // dark setting, and its placeholder2 colour fills the card.
    Surface(
        modifier = modifier.padding(16.dp),
        shape = RoundedCornerShape(16.dp),
        color = DarkThemeColors(
            (LocalContext provides ContextThemeWrapper(LocalContext.current, R.style.Theme_Pepper)).value,
            isSystemInDarkTheme()
        ).placeholder2,
        content = {
            SectionContent(
                title = title,
                text = text,
                mainButtonText = mainButtonText,
                leadingComposable = adapter,
                trailingComposable = trailingContent,
                mainButtonAction = mainButtonAction,
                description = description
            )
        }
    )
}

/**
 * Returns PERMISSION_GRANTED only when the permission is not denied and its app op, if it has one,
 * is MODE_ALLOWED. A permission that is granted but whose op is, say, MODE_IGNORED yields
 * PERMISSION_DENIED_APP_OP.
 */
fun checkPermissionOp(context: Context, permission: String): Int {
    val myPid = Process.myPid()
    val myUid = Process.myUid()
    var packageName: String? = context.packageName
    val permit = context.checkPermission(
        permission,
        myPid,
        myUid
    ) != PackageManager.PERMISSION_DENIED
    if (permit) {
        // A permission with no matching app op is decided by the runtime check alone.
        val op: String = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
        // Without a package name, the first package for this uid is used; a uid with no packages
        // counts as denied.
        if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(myUid)
            if (packagesForUid == null || packagesForUid.size <= 0) {
                return PackageManager.PERMISSION_DENIED
            }
            packageName = packagesForUid[0]
        }
        val myUid1 = Process.myUid()
        val packageName2 = context.packageName
        @SuppressLint("WrongConstant") val mode: Int
        // Both uids come from Process.myUid, so this branch is taken unless packageName was
        // replaced by the getPackagesForUid fallback.
        mode = if (myUid1 == myUid && packageName2 == packageName) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOps = context.getSystemService(AppOpsManager::class.java)
                val callingUid = Binder.getCallingUid()
                var tmp = appOps.checkOpNoThrow(op, callingUid, packageName)
                // The second check runs only when the first allows the op, so the result is
                // MODE_ALLOWED only if both the Binder calling uid and this process's uid with
                // opPackageName are allowed.
                if (tmp == AppOpsManager.MODE_ALLOWED) {
                    tmp = appOps.checkOpNoThrow(
                        op,
                        myUid,
                        context.opPackageName
                    )
                }
                tmp
            } else {
                AppOpsManagerCompat.noteProxyOpNoThrow(
                    context, op, packageName
                )
            }
        } else {
            AppOpsManagerCompat.noteProxyOpNoThrow(
                context, op, packageName
            )
        }
        return if (mode == AppOpsManager.MODE_ALLOWED) {
            PackageManager.PERMISSION_GRANTED
        } else {
            PermissionChecker.PERMISSION_DENIED_APP_OP
        }
    }
    return PackageManager.PERMISSION_DENIED
}

/**
 * Throws IllegalStateException for a recycled bitmap. If allocationByteCount throws, it estimates
 * width × height × bytesPerPixel instead, so a 100×50 RGB_565 bitmap gives 10000.
 */
fun Bitmap.getBitmapByteSize(): Int {
    check(!isRecycled) { "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config" }
    return try {
        allocationByteCount
    } catch (e: Exception) {
        width * height * bytesPerPixel
    }
}

internal inline val Bitmap.bytesPerPixel: Int
    /**
     * Any config not listed, including ARGB_8888 and a null config, counts as 4 bytes. RGBA_F16 is
     * compared only on API 26 and later.
     */
    inline get() = when(config) {
        Bitmap.Config.ALPHA_8 -> 1
        Bitmap.Config.RGB_565 -> 2
        Bitmap.Config.ARGB_4444 -> 2
        else -> when {
            SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
    }

/**
 * Reads the device locale from Resources.getSystem(), not the app's configuration, and looks only
 * at the first entry. That locale is returned if its language code is in SUPPORTED_LANGUAGES;
 * otherwise, or when the list is empty, English is returned.
 */
fun getSystemLocale(): Locale {
    val current = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        LocaleListCompat.wrap(Resources.getSystem().configuration.locales)
    } else {
        LocaleListCompat.create(
            Resources.getSystem().configuration.locale
        )
    }
    val locale = current.get(0)
    if (locale != null) {
        for (item in SUPPORTED_LANGUAGES) {
            if (locale.language == item)
                return locale
        }
    }
    return Locale.ENGLISH
}

/**
 * getOrPut stores the dispatcher in the database's backingFieldMap, so every read on one database
 * returns the same instance. The cast assumes nothing else is stored under this key.
 */
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() {
        val backendName = "QueryDispatcher"
        return backingFieldMap.getOrPut(backendName) {
            queryExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }

/**
 * This uses a separate key from queryDispatcher, so transaction work never shares the query
 * executor's dispatcher.
 */
val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() {
        val backendName = "TransactionDispatcher"
        return backingFieldMap.getOrPut(backendName) {
            transactionExecutor.asCoroutineDispatcher()
        } as CoroutineDispatcher
    }

/**
 * The SDK check comes first and && short-circuits, so HARDWARE is read only on API 26 and later,
 * where it exists.
 */
fun Bitmap.Config.isHardwareConfig(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE
}

fun requestNotificationPermission(
    fragment: Fragment,
    actionWhenNotNeeded: () -> Unit
) {
    // Below API 33, notifications need no runtime permission, so the caller's action runs at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        actionWhenNotNeeded.invoke()
        return
    }

    val hasPermission =
        fragment.context?.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
    val shouldShowRationale =
        fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    // The sheet is shown only when the permission is known to be missing and a rationale should be
    // shown. A detached fragment gives a null hasPermission, so it also just runs the action, as
    // do a granted permission and a missing one with no rationale.
    if (
        !(
        hasPermission == false &&
            shouldShowRationale
        )
    ) {
        actionWhenNotNeeded.invoke()
        return
    }

    // The tag lookup keeps a second sheet from stacking on a visible one; in that case neither the
    // sheet nor the action runs.
    if (fragment.parentFragmentManager.findFragmentByTag(
            "NotificationsPermissionBottomSheetFragment"
        ) == null
    ) {
        ImageCache().show(
            fragment.parentFragmentManager,
            "NotificationsPermissionBottomSheetFragment"
        )
    }
}

/**
 * Each read creates a new GlobalCommandAction that wraps this command.
 */
internal val Command.createWrapper: GlobalCommandAction
    inline get() = GlobalCommandAction(
        globalCommand = this
    )
