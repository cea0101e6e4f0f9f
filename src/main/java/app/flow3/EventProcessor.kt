package app.flow3

import analytics.events.AnalyticsEventDatabaseDependencies
import app.analytics.events2.SendingStrategy
import app.paging2.AbstractTask
import app.paging2.Success
import app.entity2.AnalyticsEvent

class EventProcessor(private val dispatcher: AnalyticsEventDatabaseDependencies) {

    suspend fun processEvents(events: List<AnalyticsEvent>): AbstractTask {
        when (val result = dispatcher.uploadEvents(events)) {
            is Success -> {
                // Runs only after a successful upload; an upload failure leaves the stored events
                // untouched.
                events.forEach {
                    when(it.sendingStrategy) {
                        // NONE events are deleted, NO_DUPLICATE events are kept and flagged as sent
                        // (the five-minute duplicate check reads them by hash).
                        SendingStrategy.NONE -> {dispatcher.deleteEvent(it)}
                        SendingStrategy.NO_DUPLICATE -> {dispatcher.updateEvent(it.copy(isSent = true))}
                        else -> {}
                    }
                }
                return result
            }
            else -> return result
        }
    }

}
