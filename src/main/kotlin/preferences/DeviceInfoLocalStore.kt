package preferences

import android.content.Context
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import device.ReadDeviceData
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * What this device tells the server when it registers (POST device): its hardware id, the
 * platform, the FCM token, the first install time, the Adjust id, the advertising id, the app's
 * version code, the device id the server gave it, the application instance and the Firebase
 * installation id. The device id is read from the preferences file [storeName] (where
 * ConfigurationStore.savePepperDeviceId keeps it); without a file name there is none.
 */
class DeviceInfoLocalStore(
    @JvmField val context: Context,
    private val dispatchers: CoroutineDispatcherProvider,
    private val storeName: String?,
) {
    /** One id for the life of this process: the time the store was made. */
    private val applicationInstanceId = System.currentTimeMillis()

    /** [Success] with the [ReadDeviceData] read now; [Failure] when a required id can't be read. */
    suspend fun loadDeviceInfo(): AbstractTask = withContext(dispatchers.io) {
        try {
            val hardwareId = (AndroidIdLoader(2, null) as suspend (DeviceInfoLocalStore) -> String?)(this@DeviceInfoLocalStore)
                ?: return@withContext Failure(DefaultError(IllegalStateException("No hardware id")))
            val firstInstallTime = (FirstInstallDateLoader(2, null) as suspend (DeviceInfoLocalStore) -> Long)(this@DeviceInfoLocalStore)
            val adjustAdId = (AdvertisingIdLoader(2, null) as suspend (DeviceInfoLocalStore) -> String?)(this@DeviceInfoLocalStore)
            Success(
                ReadDeviceData(
                    hardwareId,
                    PLATFORM,
                    firebaseToken(),
                    firstInstallTime,
                    adjustAdId,
                    advertisingId(),
                    versionCode(),
                    storedDeviceId(),
                    applicationInstanceId,
                    FirebaseInstallations.getInstance().id.await(),
                ),
            )
        } catch (e: Exception) {
            Failure(DefaultError(e))
        }
    }

    /** The FCM registration token; null while Firebase has none. */
    private suspend fun firebaseToken(): String? = try {
        FirebaseMessaging.getInstance().token.await()
    } catch (e: Exception) {
        null
    }

    /** The advertising id; null where Google Play services can't give one. */
    private fun advertisingId(): String? = try {
        AdvertisingIdClient.getAdvertisingIdInfo(context).id
    } catch (e: Exception) {
        null
    }

    @Suppress("DEPRECATION")
    private fun versionCode(): Int = context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    private fun storedDeviceId(): String? {
        val name = storeName ?: return null
        val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return if (preferences.contains(KEY_DEVICE_ID)) preferences.getLong(KEY_DEVICE_ID, -1L).toString() else null
    }

    private companion object {
        const val PLATFORM = "android"
        const val KEY_DEVICE_ID = "device_id_from_server"
    }
}
