package app.util

import android.os.Build

/** Platform-level checks the app's PendingIntent builders ask (CommandHandler's thread share). */
object SdkVersions {
    /** PendingIntent.FLAG_IMMUTABLE exists from API 23 (M). */
    @JvmStatic
    fun supportsImmutablePendingIntents(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
