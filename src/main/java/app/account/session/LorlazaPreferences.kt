package app.account.session

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages preferences specific to the Lorlaza functionality.
 */
class LorlazaPreferences(context: Context) {

    /**
     * The SharedPreferences instance for lorlaza-specific preferences.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("lorlaza_preferences", Context.MODE_PRIVATE)
}
