package app.account.session

import android.content.Context
import android.content.SharedPreferences
import app.prefs.ConfigTokenEditor

/**
 * Manages preferences specific to the Pepper tracking.
 */
class PepperPreferences(context: Context) {

    @JvmField val preferences: SharedPreferences =
        context.getSharedPreferences("pepper_preferences", Context.MODE_PRIVATE)

    /**
     * Creates a ConfigTokenEditor instance to interact with the preferences store.
     */
    fun createPepperStore(): ConfigTokenEditor {
        // The store is built over the same pepper_preferences file this class exposes, so both see
        // the same values.
        return ConfigTokenEditor(preferences, 1)
    }
}
