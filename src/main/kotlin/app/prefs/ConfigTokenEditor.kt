package app.prefs

import android.content.SharedPreferences

/**
 * One batch of edits to a preferences file, written by [apply]. [store] tells which file it edits:
 * 0 the app's default preferences (DealsPreferences), 1 pepper_preferences (PepperPreferences).
 */
class ConfigTokenEditor(preferences: SharedPreferences, @JvmField val store: Int) {
    @JvmField
    val editor: SharedPreferences.Editor = preferences.edit()

    /** Keeps the configuration token the server sent and when it came. */
    fun putConfigToken(dateMillis: Long, token: String?) {
        editor.putString("pepper_configuration_token", token)
        editor.putLong("pepper_configuration_token_date", dateMillis)
    }

    /** Keeps the hash of the country configuration and when it was stored. */
    fun putCountryToken(dateMillis: Long, hash: String?) {
        editor.putString("pepper_country_configuration_token", hash)
        editor.putLong("pepper_country_configuration_token_date", dateMillis)
    }

    /** Keeps the hash of the location configuration and when it was stored. */
    fun putLocationToken(dateMillis: Long, hash: String?) {
        editor.putString("pepper_location_configuration_token", hash)
        editor.putLong("pepper_location_configuration_token_date", dateMillis)
    }

    fun apply() {
        editor.apply()
    }
}
