package app.account.session

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import kotlinx.coroutines.withContext
import preferences.ConfigurationStore
import preferences.DeviceIdUploader

/*
 * The writes of a sign-in (PepperSettingsRepository): the OAuth token pair the device post sends,
 * and the device id the server gave, each through its coroutine body on the store's io dispatcher.
 */

/** Saves the OAuth token in the post-device preferences (SaveOauthToken). */
suspend fun PostDeviceStore.saveOauthToken(token: String): AbstractTask = withContext(storage.io) {
    (SaveOauthToken(token, null) as suspend (PostDeviceStore) -> AbstractTask)(this@saveOauthToken)
}

/** Saves the OAuth token secret in the post-device preferences (SaveOauthTokenSecret). */
suspend fun PostDeviceStore.saveOauthTokenSecret(tokenSecret: String): AbstractTask = withContext(storage.io) {
    (SaveOauthTokenSecret(tokenSecret, null) as suspend (PostDeviceStore) -> AbstractTask)(this@saveOauthTokenSecret)
}

/** Saves the device id the server gave (DeviceIdUploader, in pepper_preferences). */
suspend fun PepperUserActivityTracker.saveDeviceId(deviceId: Long): AbstractTask = try {
    (DeviceIdUploader(deviceId, null) as suspend (ConfigurationStore) -> Unit)(pepperBridge)
    Success(Unit)
} catch (e: Exception) {
    Failure(DefaultError(e))
}
