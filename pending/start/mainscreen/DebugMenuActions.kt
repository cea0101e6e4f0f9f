package mainscreen

import app.adapter.delegates.MarkOnboardingShown
import app.adapter.delegates.ResetReminderOnboardingState
import alarm.ReminderAlarmFactory
import app.account.session.PendingIntentIdStore
import app.flow2.CoroutineDispatcherProvider
import app.gallery.toCriteriaFilter
import app.mapper.toThread
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import app.paging2.Failure
import base.BaseActivity
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.presentation.model.Criteria
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import reminder.ThreadReminderAlarmScheduler
import reminder.ThreadReminderServices
import reminder.ThreadReminderStore
import reminder.toThreadReminderEntity

/**
 * DRAFT (pending/start, not built: it waits on PepperApplication; it joins with MainActivity, see
 * pending/mainact-23/LANDING.md). The main screen's debug-menu actions, run by MainActivity.onOptionsItemSelected in its lifecycle scope.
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
     * menu_debug_schedule_reminder_next_minute: a reminder on the first stored hot deal (the list
     * showReminderNotification's job reads) that fires a minute from now. Scheduled as the add-reminder use
     * case (reminder.ReminderFetcher) does it: the next alarm id, the alarm, then the stored row; a row that
     * can't be stored cancels its alarm. Nothing happens while no hot deal is stored.
     */
    suspend fun scheduleReminderNextMinute(activity: BaseActivity, dispatchers: CoroutineDispatcherProvider) {
        val context = activity.baseContext
        val database = PepperApplication.databaseStatic
        val hotDeals = Criteria(tab = ExplorationCriteriaTab.HOT, whereabouts = ThreadListWhereabouts.DEALS).toCriteriaFilter()
        val stored = withContext(dispatchers.io) {
            val first = database.threadListDao().getCriteriaThreadList(hotDeals.summary).first().firstOrNull()
            first?.let { database.threadDetailsDao().queryThread(it.thread.id) }
        } ?: return
        val alarmId = withContext(dispatchers.io) { PendingIntentIdStore(context, dispatchers).nextIncrementalId() }
        val reminder = ReminderAlarmFactory.create(
            toThread(stored),
            System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1),
            alarmId,
        )
        val services = ThreadReminderServices(
            ThreadReminderAlarmScheduler(context),
            ThreadReminderStore(database.reminderDao(), dispatchers),
        )
        if (services.scheduler.schedule(reminder) is Failure) return
        if (services.bundle.save(toThreadReminderEntity(reminder)) is Failure) {
            services.cancel(alarmId)
        }
    }

    // (mainact-22b) The first commit's DebugMenuActions had five members; R8 split their bodies into app/adapter/delegates:
    // resetTorveRa = MarkOnboardingShown, resetSaveButton = SaveReminderOnboardingState (MainActivity calls it directly now),
    // showReminderNotification(activity, dispatchers, useCase) = ScheduleThreadRemindersJob (the top 3 hot deals, reminder time
    // = now, notification shown at once; MainActivity calls it directly), and ResetReminderOnboardingState is the only
    // (activity, dispatchers) helper: it finishes the activity after its reset, so it is resetConsent. No sixth helper existed
    // for scheduleReminderNextMinute: written (mainact-23) from its name and the tree's reminder path (ReminderFetcher).
}
