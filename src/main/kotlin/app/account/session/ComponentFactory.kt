package app.account.session

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.flow2.CoroutineDispatcherProvider
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.state.DefaultError

/**
 * The app's own counters kept in the default shared preferences (the stores SwitchingProvider
 * builds from a context and the dispatchers): the thread list view count and the money
 * transparency flag (IncrementThreadListViewCount), and the remaining count that decides when the
 * app rating card shows (DecrementCounterLoop: it shows at 0; -1 once the user has dealt with it).
 */
class ComponentFactory(
    val context: Context,
    val dispatchers: CoroutineDispatcherProvider,
) {
    @JvmField
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Views left before the app rating card shows; 3 before anything was stored. */
    fun readRemainingCount(): Int = preferences.getInt(KEY_APP_RATING_REMAINING_COUNT, 3)

    fun saveRemainingCount(count: Int): AbstractTask =
        if (preferences.edit().putInt(KEY_APP_RATING_REMAINING_COUNT, count).commit()) {
            Success(Unit)
        } else {
            Failure(DefaultError())
        }

    /** The money transparency message is due: IncrementThreadListViewCount set its flag. */
    fun shouldDisplayMoneyMessage(): Boolean = preferences.getInt(KEY_SHOW_MONEY_MESSAGE, 0) == 1

    /** The user has seen the money transparency message: its flag is cleared. */
    fun markMoneyMessageAsInteractedWith(): AbstractTask =
        if (preferences.edit().putInt(KEY_SHOW_MONEY_MESSAGE, 0).commit()) {
            Success(Unit)
        } else {
            Failure(DefaultError())
        }

    companion object {
        const val KEY_SHOW_MONEY_MESSAGE = "show_onboarding_transparency_money"

        const val KEY_APP_RATING_REMAINING_COUNT = "app_rating_card_visibility_defining_value"
    }
}
