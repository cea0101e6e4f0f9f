package device

import android.content.ContentResolver
import android.provider.Settings

object DeviceUtils {

    /**
     * The advertising id that the platform keeps in its secure settings, or null when the user
     * limited ad tracking. Throws [Settings.SettingNotFoundException] on a device that keeps none.
     */
    @JvmStatic
    fun readAdvertisingId(contentResolver: ContentResolver): String? {
        val limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0
        return if (limitAdTracking) null else Settings.Secure.getString(contentResolver, "advertising_id")
    }
}
