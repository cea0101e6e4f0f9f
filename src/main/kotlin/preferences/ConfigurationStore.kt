package preferences

import app.account.session.PepperPreferences
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError
import javax.inject.Provider

/**
 * The API configuration token and the date it was last checked, in pepper_preferences (the keys
 * ConfigurationSync writes after a sync). [preferencesProvider] gives the PepperPreferences; it is
 * resolved on each call.
 */
class ConfigurationStore(@JvmField val preferencesProvider: Provider<*>) {

    private val pepperPreferences: PepperPreferences
        get() = preferencesProvider.get() as PepperPreferences

    /** The date stored with the configuration token; a Failure while none is stored. */
    fun dateOfLastCheck(): AbstractTask {
        val preferences = pepperPreferences.preferences
        return if (preferences.contains(KEY_TOKEN_DATE)) {
            Success(preferences.getLong(KEY_TOKEN_DATE, 0L))
        } else {
            Failure(DefaultError())
        }
    }

    fun writeDateOfLastCheck(dateMillis: Long) {
        pepperPreferences.preferences.edit().putLong(KEY_TOKEN_DATE, dateMillis).apply()
    }

    /** The stored configuration token (null when none was stored). */
    fun configurationToken(): AbstractTask =
        Success(pepperPreferences.preferences.getString(KEY_TOKEN, null))

    /** The mascot (bririnia) configuration token ConfigurationSync stored ("NO_BRIRINIA" or null when there is none). */
    fun currentBririniaToken(): AbstractTask =
        Success(pepperPreferences.preferences.getString(KEY_BRIRINIA_TOKEN, null))

    fun storeCurrentConfigurationToken(token: String, dateMillis: Long) {
        val editor = pepperPreferences.createPepperStore()
        editor.putConfigToken(dateMillis, token)
        editor.apply()
    }

    /** Saves the device id the server gave the device (read back by the tracking requests). */
    fun savePepperDeviceId(deviceId: Long): AbstractTask =
        if (pepperPreferences.preferences.edit().putLong(KEY_DEVICE_ID, deviceId).commit()) Success(Unit) else Failure(DefaultError())

    private companion object {
        const val KEY_DEVICE_ID = "device_id_from_server"
        const val KEY_TOKEN = "pepper_configuration_token"
        const val KEY_TOKEN_DATE = "pepper_configuration_token_date"
        const val KEY_BRIRINIA_TOKEN = "pepper_bririnia_configuration_token"
    }
}
