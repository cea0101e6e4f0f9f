/*
 * Schedules reminders and shows notifications for up to three hot deals. It reads the first
 * emission of the hot deals thread list and loads each thread's details. For each thread found, it
 * builds an alarm and saves it on Dispatchers.Default through a ReminderHandler shared across the
 * loop, then displays a notification keyed by the alarm id. It returns without doing anything when
 * the list flow completes without emitting.
 */
package app.adapter.delegates

import account.cleanup.UserProfileUseCase
import app.account.session.PendingIntentIdStore
import app.flow2.CoroutineDispatcherProvider
import app.gallery.toCriteriaFilter
import app.injection.ReminderHandler
import app.injection.ThreadReminderSaveCoroutine
import app.model.ExplorationCriteriaTab
import app.model.ThreadListWhereabouts
import app.paging2.WallClockMarker
import alarm.ReminderAlarmFactory
import app.mapper.toThread
import app.ui.actions.BitmapLoader
import app.ui.actions.PepperPluralsHelper
import channels.NotificationChannelHelper
import app.ui.actions.NotificationSoundHelper
import app.ui.actions.TemplateNotificationDisplayer
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.presentation.model.Criteria
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.TimeUnit

class ScheduleThreadRemindersJob(
    private val appContext: BaseActivity,
    private val dealRepository: CoroutineDispatcherProvider,
    private val threadHelper: UserProfileUseCase,
) {
    suspend fun scheduleReminders() {
        val criteria =
            Criteria(tab = ExplorationCriteriaTab.HOT, whereabouts = ThreadListWhereabouts.DEALS).toCriteriaFilter()
        // firstOrNull takes only the current list, not later updates.
        val dbResult =
            PepperApplication.databaseStatic.threadListDao().getCriteriaThreadList(criteria.summary).firstOrNull() ?: return
        // Reminders are scheduled for at most the first three hot deals.
        val threadEntries = dbResult.take(3)

        // Threads whose details are missing are dropped, which shifts the indexes used later: if
        // the second of three is missing, the third gets alarm id 1.
        val entriesData = threadEntries.mapNotNull { entry ->
            PepperApplication.databaseStatic.threadDetailsDao().queryThread(entry.thread.id)?.let { toThread(it) }
        }

        val reminderHandler = ReminderHandler(
            itemRepo = PepperApplication.databaseStatic.itemDao(),
            parentDao = PepperApplication.databaseStatic.androidTemplateNotificationDao(),
            timeProducer = WallClockMarker(),
            ctx = appContext.baseContext,
            dispatcher = dealRepository
        )

        for ((i, appModel) in entriesData.withIndex()) {
            // Converting milliseconds to milliseconds leaves the value unchanged, so the alarm
            // date is the current time.
            val threadEntry = ReminderAlarmFactory.create(
                thread = appModel,
                date = TimeUnit.MILLISECONDS.convert(
                    System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS
                ),
                alarmId = i,
            )

            // Each reminder is saved before its notification is shown, and the loop waits for the
            // save to finish.
            withContext(
                Dispatchers.Default
            ) { ThreadReminderSaveCoroutine(threadEntry, reminderHandler)() }

            val notificationManager = NotificationManagerCompat.from(appContext.baseContext)
            // For alarm id 0 the notification id is thread_reminder_unique_id_0. A new displayer
            // and its helpers are built on every pass.
            TemplateNotificationDisplayer(
                NotificationChannelHelper(),
                NotificationSoundHelper(BitmapLoader(context = appContext.baseContext)),
                PepperPluralsHelper(),
                PepperApplication.databaseStatic.androidTemplateNotificationDao(),
                PepperApplication.databaseStatic.destinationDao(),
                PendingIntentIdStore(context = appContext.baseContext, dispatcherProvider = dealRepository),
                notificationManager,
                threadHelper
            ).displayNotification(
                appContext.baseContext,
                "thread_reminder_unique_id_" + threadEntry.alarmId,
            )
        }
    }
}
