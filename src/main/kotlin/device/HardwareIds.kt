package device

import android.content.ContentResolver
import android.provider.Settings

object HardwareIds {

    /**
     * The id the platform keeps for this device and app signer (Settings.Secure.ANDROID_ID), sent
     * to the API as the hardware id; null where the device has none.
     */
    @JvmStatic
    fun from(contentResolver: ContentResolver): String? =
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}
