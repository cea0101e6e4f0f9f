/*
 * Immutable device record that adds version code, device id and application instance id;
 * firebaseInstanceId cannot be null here.
 */
package device

data class ReadDeviceData(val hardwareId: String, val platform: String, val firebaseToken: String?,
						  val firstInstallTimeMillis: Long,
						  val adjustAdId: String?, val advertisingId: String?,
						  val versionCode: Int,
						  val deviceId: String?,
						  val applicationInstanceId: Long,
						  val firebaseInstanceId: String)
