package app.state2

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Writes the value under the key, or removes the key when there is no value, then hands the
// edited preferences back to the store.
fun <V> KeyValueUpdate(
  value: V?,
  key: Preferences.Key<V>,
  store: KeyValueStore
): suspend (MutablePreferences) -> Unit = { preferences ->
  if (value != null) {
    // Stores the non-null value under the key.
    preferences[key] = value
  } else {
    // A null value clears the key rather than storing null.
    preferences.remove(key)
  }
  KeyValueStore.onPreferencesChanged(store, preferences)
}
