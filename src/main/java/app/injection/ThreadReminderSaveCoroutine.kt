/*
 * Stores a thread reminder as a scheduled template notification. invoke converts the reminder to
 * its model and builds a thread destination whose hash comes from the thread id and type. It
 * passes that destination to clearUserBadges, then inserts a notification entity that points at
 * the destination by the same hash. The notification's unique id, thread_reminder_unique_id_ plus
 * the alarm id, is the key ThreadReminderAlarmCoroutine passes when displaying it.
 */
package app.injection

import android.content.Context
import app.database2.AndroidTemplateNotificationDao
import reminder.toReminderModel
import app.entity.AndroidTemplateNotificationEntity
import app.flow2.CoroutineDispatcherProvider
import app.model.DestinationFieldName
import app.model.DestinationFieldType
import app.model.DestinationSection
import app.model.DestinationTab
import app.model.DestinationType
import app.paging2.Marker
import reminder.ThreadReminder
import app.sync2.clearUserBadges
import app.threads.list.InformationButtonDestination
import app.threads.list.NotificationPayload
import app.compose.widgets.sha1Hex
import com.tippingcanoe.hukd.R

class ThreadReminderSaveCoroutine(
    private val threadReminder: ThreadReminder,
    private val dependencies: ReminderHandler
) {
    suspend operator fun invoke() {
        val reminderModel = toReminderModel(threadReminder)
        val threadId = reminderModel.threadId
        // The hash depends only on thread id and type, so saving again for the same thread gives
        // the same destination hash. For thread 42, the hashed string is thread_reminder_hash:42
        // followed by the type.
        val destinationHash = sha1Hex("thread_reminder_hash:$threadId${reminderModel.threadType}")
        // The payload carries only the thread id, the thread type and a tracking query string
        // naming the thread. Every other field is null or UNKNOWN.
        val reminderDestination = InformationButtonDestination(
            destinationHash,
            DestinationType.THREAD,
            NotificationPayload(
                null, null, DestinationFieldName.UNKNOWN, DestinationFieldType.UNKNOWN, null, null, null, null, null,
                DestinationSection.UNKNOWN, DestinationTab.UNKNOWN, threadId, reminderModel.threadType,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                "utm_source=notification&utm_medium=app_push&utm_campaign=reminder&utm_content=$threadId",
                null, null, null
            ),
            null, null, null, null, null
        )

        val reminder = toReminderModel(threadReminder)
        val title = dependencies.ctx.getString(R.string.reminders_notification_title)
        // The reminder's alarm source text becomes the notification body, shown under the
        // localized reminder title.
        val content = threadReminder.alarmSource
        val dateInMillis = reminder.dateInMillis
        // The same dateInMillis fills two fields of the entity.
        val notification = AndroidTemplateNotificationEntity(
            null,
            "thread_reminder_unique_id_" + reminder.alarmId,
            "notification_channel_reminder",
            content,
            destinationHash,
            "title_description",
            dateInMillis,
            reminder.threadImageUrl,
            -1L,
            null,
            "thread_reminder",
            dateInMillis,
            null,
            "",
            "reminders",
            title,
            -1L,
            -1L
        )

        // The destination goes through clearUserBadges before the notification row that refers to
        // its hash is inserted.
        dependencies.itemRepo.clearUserBadges(
            dependencies.dispatcher,
            dependencies.timeProducer,
            listOf(reminderDestination)
        )

        dependencies.parentDao.insert(notification)
    }
}
