package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * One of the app's settings files, picked by kind (ConfigurationSync opens kind 3, the mascot's file,
 * where it keeps mascot_image_uri from the configuration's bririnia part).
 */
class SettingsPreferences(context: Context, kind: Int) {

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(fileName(kind), Context.MODE_PRIVATE)

    private companion object {
        fun fileName(kind: Int): String = if (kind == 3) "mascot_preferences" else "settings_preferences_$kind"
    }
}
