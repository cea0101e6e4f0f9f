package app.injection

import android.content.Context
import app.database2.AndroidTemplateNotificationDao
import app.flow2.CoroutineDispatcherProvider
import app.paging2.Marker
import app.sync2.ItemDao

/**
 * What saving a thread reminder's notification uses (ThreadReminderSaveCoroutine): the destination store
 * ([itemRepo]), the template notifications ([parentDao]), the clock ([timeProducer]) for the destinations'
 * sync date, the context ([ctx]) for the notification texts and the dispatchers ([dispatcher]). The debug
 * reminder helpers build it from the app database (ScheduleThreadRemindersJob, insertPromoCoroutine).
 */
class ReminderHandler(
    val itemRepo: ItemDao,
    val parentDao: AndroidTemplateNotificationDao,
    val timeProducer: Marker,
    val ctx: Context,
    val dispatcher: CoroutineDispatcherProvider,
)
