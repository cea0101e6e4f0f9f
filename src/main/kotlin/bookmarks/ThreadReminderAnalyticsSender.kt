package bookmarks

import app.analytics.event.AnalyticsEventName
import app.analytics.event.AnalyticsParamName
import app.analytics.event.CompositeTrackingPixelEvent
import app.date.DateValue
import app.tracking.EventTracker
import com.pelnono.analytics.model.OcularContext
import reminder.ReminderOption

/**
 * Sends the thread reminder analytics events (the reminder role of the R8 merge app.tagged.TaggedHolder).
 */
class ThreadReminderAnalyticsSender(val eventTracker: EventTracker) {

    /** A reminder was saved for [threadId]: the option picked and the reminder time in epoch milliseconds. */
    fun sendThreadReminderCreated(
        ocularContext: OcularContext,
        threadId: Long,
        reminderOption: ReminderOption,
        reminderDate: DateValue,
    ) {
        eventTracker.dispatch(
            CompositeTrackingPixelEvent(
                eventName = AnalyticsEventName.THREAD_REMINDER_CREATED,
                params = mapOf(
                    AnalyticsParamName.THREAD_ID to threadId.toString(),
                    AnalyticsParamName.THREAD_REMINDER_OPTION to reminderOption.name.lowercase(),
                    AnalyticsParamName.THREAD_REMINDER_DATE_TIME to reminderDate.millis.toString(),
                ),
                ocularContext = ocularContext,
            )
        )
    }
}
