package alarm

import app.common.user.RegularThread
import badge.ThreadId
import date.DateValue
import reminder.ThreadReminder

/** Builds the reminder of a thread: what its notification shows and the alarm that fires it. */
object ReminderAlarmFactory {

    fun create(thread: RegularThread, date: Long, alarmId: Int): ThreadReminder = ThreadReminder(
        threadId = ThreadId(thread.id),
        dateInMillis = DateValue(date),
        threadTitle = thread.title,
        threadType = thread.type,
        threadMerchantName = thread.merchant?.name,
        threadImageUrl = thread.iconListUrl,
        threadPrice = thread.priceDisplay ?: thread.price,
        alarmId = alarmId,
    )
}
