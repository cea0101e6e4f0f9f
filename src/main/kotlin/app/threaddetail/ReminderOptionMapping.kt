package app.threaddetail

import com.pelnono.presentation.thread.reminder.SelectableReminderOption

/** A built reminder option as the reminder sheet's parcelable option (its date as epoch millis). */
internal fun reminder.SelectableReminderOption.toReminderOption(): SelectableReminderOption =
    SelectableReminderOption(selected, dateInMilliseconds?.millis, option)
