/*
 * Hands out increasing integer ids from a private preferences file; each call returns the stored
 * counter and saves it plus one.
 */
package app.account.session

import android.content.Context
import android.content.SharedPreferences
import app.flow2.CoroutineDispatcherProvider

class PendingIntentIdStore(
    context: Context,
    val dispatcherProvider: CoroutineDispatcherProvider
) {
    val preferences: SharedPreferences = context.getSharedPreferences("pending_intent_preferences", Context.MODE_PRIVATE)

    fun nextIncrementalId(): Int {
        val id = preferences.getInt("incremental_id", 0)
        preferences.edit().putInt("incremental_id", id + 1).apply()
        // Returns the value from before the increment, so a fresh store yields 0, then 1.
        return id
    }
}
