package app.account.session

import result.getOrDefault
import safecall.readSafely
import app.threaddetail2.Logger
import kotlinx.coroutines.Dispatchers

/**
 * Increments the thread list view count; on the second view it also flags the money transparency onboarding.
 */
class IncrementThreadListViewCount {
    suspend operator fun invoke(context: ComponentFactory) {
        val state = context.readSafely(Dispatchers.IO) { preferences.getInt("thread_list_view_count", 0) }
        // A failed read counts as 0, so the first view stores 1.
        val newCount = (state.getOrDefault(0) + 1)
        // commit() writes synchronously and reports the result, which is logged below.
        val success = context.preferences.edit().putInt("thread_list_view_count", newCount).commit()
        // Only the view that makes the count exactly 2 sets the flag, and this happens even if the
        // count write failed.
        if (newCount == 2) {
            context.preferences.edit().putInt("show_onboarding_transparency_money", 1)
                .apply()
        }
        if (!success) Logger.log(2, "AppInternalError", null, Exception("Default GlobalError.AppInternalError Exception"))
    }
}
