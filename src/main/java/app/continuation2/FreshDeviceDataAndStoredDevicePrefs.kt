/*
 * Pairs freshly read device data with the locally stored post-device preferences.
 */
package app.continuation2

import app.model.PostDevicePreferences
import device.ReadDeviceData

data class FreshDeviceDataAndStoredDevicePrefs(
  val readDeviceData : ReadDeviceData,
  val storedPostDevicePreferences : PostDevicePreferences
)
