package app.flow3

import analytics.events.AnalyticsEventDatabaseDependencies
import app.paging2.AbstractTask
import app.paging2.Success
import entities.AnalyticsEvent

class EventProcessor(private val dispatcher: AnalyticsEventDatabaseDependencies) {

    suspend fun processEvents(events: List<AnalyticsEvent>): AbstractTask {
        when (val result = dispatcher.uploadEvents(events)) {
            is Success -> {
                // Runs only after a successful upload; an upload failure leaves the stored events
                // untouched.
                events.forEach {
                    when(it.status) {
                        // INSERTED events are deleted, SENT events are kept and flagged with error
                        // = true, and any other status is left alone.
                        AnalyticsEvent.INSERTED -> {dispatcher.deleteEvent(it)}
                        AnalyticsEvent.SENT -> {dispatcher.updateEvent(it.copy(error = true))}
                        else -> {}
                    }
                }
                return result
            }
            else -> return result
        }
    }

}
