package prefs

import android.content.SharedPreferences

/** Edits of one preferences file, written together by [save]. */
class PreferencesEditor(preferences: SharedPreferences) {
    val editor: SharedPreferences.Editor = preferences.edit()

    fun save() {
        editor.apply()
    }
}
