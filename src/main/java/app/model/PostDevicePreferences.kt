/*
 * Groups the app version code, optional OAuth tokens, device and advertising identifiers, the
 * application instance id and an optional last request date.
 */
package app.model

data class PostDevicePreferences(
    val versionCode: Int,
    val oAuthToken: String?,
    val oAuthTokenSecret: String?,
    val deviceId: String?,
    val pushToken: String?,
    val firebaseInstanceId: String?,
    val adjustAdId: String?,
    val advertisingId: String?,
    val applicationInstanceId: Long,
    val lastDateRequestDone: Long?
)
