package mainscreen

import app.adapter.delegates.MarkOnboardingShown
import app.adapter.delegates.ResetReminderOnboardingState
import app.adapter.delegates.insertPromoCoroutine
import app.flow2.CoroutineDispatcherProvider
import base.BaseActivity

/**
 * The main screen's debug-menu actions, run by MainActivity.onOptionsItemSelected in its lifecycle scope.
 * The other debug items call their helpers directly (SaveReminderOnboardingState, ScheduleThreadRemindersJob).
 */
object DebugMenuActions {

    /** debug_main_activity_onboarding_reset_daily_picks: the daily-picks (TorveRa) onboarding step back to ONBOARDING. */
    suspend fun resetTorveRa(activity: BaseActivity) {
        MarkOnboardingShown(activity).markOnboardingShown()
    }

    /**
     * menu_debug_consent_reset: the privacy choices of the preferences database are reset and the screen finishes, so
     * the next launch asks for them again. (ResetReminderOnboardingState is the one (activity, dispatchers) helper that
     * works on the preferences database, whose only store built from a clock is the privacy choices one.)
     */
    suspend fun resetConsent(activity: BaseActivity, dispatchers: CoroutineDispatcherProvider) {
        ResetReminderOnboardingState(activity, dispatchers).resetOnboarding()
    }

    /**
     * menu_debug_schedule_reminder_next_minute: a test reminder that fires within the minute (20 s from now), through
     * the app's reminder scheduler: insertPromoCoroutine, the (activity, dispatchers) helper R8 split out beside the other
     * debug helpers in app/adapter/delegates.
     */
    suspend fun scheduleReminderNextMinute(activity: BaseActivity, dispatchers: CoroutineDispatcherProvider) {
        insertPromoCoroutine(activity, dispatchers)
    }

    // The first commit's DebugMenuActions had five members; R8 split their bodies into app/adapter/delegates:
    // resetTorveRa = MarkOnboardingShown, resetSaveButton = SaveReminderOnboardingState (MainActivity calls it directly now),
    // showReminderNotification(activity, dispatchers, useCase) = ScheduleThreadRemindersJob (the top 3 hot deals, reminder time
    // = now, notification shown at once; MainActivity calls it directly), and ResetReminderOnboardingState is the only
    // (activity, dispatchers) helper that finishes the activity after its reset, so it is resetConsent.
    // scheduleReminderNextMinute's body is app/adapter/delegates/InsertPromoCoroutine.kt (insertPromoCoroutine(activity,
    // dispatchers): a fixed test reminder due 20 s from now through the reminder scheduler, reminder.ThreadReminderScheduler).
}
