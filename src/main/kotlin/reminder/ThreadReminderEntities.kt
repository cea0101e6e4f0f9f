package reminder

import app.entity.ThreadReminderEntity

/** The stored row of a reminder (table thread_reminders). */
fun toThreadReminderEntity(reminder: ThreadReminder): ThreadReminderEntity = ThreadReminderEntity(
    threadId = reminder.threadId.threadId,
    dateInMilliseconds = reminder.dateInMillis.millis,
    threadTitle = reminder.threadTitle,
    threadType = reminder.threadType.id,
    threadMerchantName = reminder.threadMerchantName,
    threadImageUrl = reminder.threadImageUrl,
    threadPrice = reminder.threadPrice,
    alarmId = reminder.alarmId,
)
