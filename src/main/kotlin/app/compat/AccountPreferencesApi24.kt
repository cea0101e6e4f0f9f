package app.compat

import android.content.Context
import androidx.annotation.RequiresApi

/** The API 24 call kept apart from its callers: deletes the account preferences file. */
@RequiresApi(24)
object AccountPreferencesApi24 {
    @JvmStatic
    fun deleteAccountPreferences(context: Context): Boolean = context.deleteSharedPreferences("account_preferences")
}
