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

/** The reminder with plain values (thread id, date in milliseconds): what its notification is stored from. */
fun toReminderModel(reminder: ThreadReminder): app.continuation.ThreadReminder = app.continuation.ThreadReminder(
    threadId = reminder.threadId.threadId,
    dateInMillis = reminder.dateInMillis.millis,
    threadTitle = reminder.threadTitle,
    threadType = reminder.threadType,
    threadMerchantName = reminder.threadMerchantName,
    threadImageUrl = reminder.threadImageUrl,
    threadPrice = reminder.threadPrice,
    alarmId = reminder.alarmId,
)
