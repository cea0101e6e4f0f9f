package analytics.events

import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.entity2.AnalyticsEvent

/**
 * The saved analytics events as SendSavedEventsUseCase and EventProcessor use them: reads give a
 * Success with the value or a Failure with the error met.
 */
class AnalyticsEventDatabaseDependencies(private val repository: RepositoryBundle) {

    /** The [eventCount] oldest events not sent yet. */
    suspend fun getUnsentEvents(eventCount: Int): AbstractTask =
        try {
            Success(repository.selectUnsentEvents(eventCount))
        } catch (e: Exception) {
            Failure(e)
        }

    /** How many events are not sent yet. */
    suspend fun countEvents(): AbstractTask =
        try {
            Success(repository.countUnsentEvents())
        } catch (e: Exception) {
            Failure(e)
        }

    /** Sends the events' pixel urls in one request. */
    suspend fun uploadEvents(events: List<AnalyticsEvent>): AbstractTask = repository.buildEventUrls(events)

    suspend fun deleteEvent(event: AnalyticsEvent) = repository.removeEvent(event)

    /** Stores [event] in place of the saved one with the same hash. */
    suspend fun updateEvent(event: AnalyticsEvent) = repository.insertEvent(event)

    suspend fun deleteEventsBefore(timeInMilliseconds: Long) = repository.deleteOlderEvents(timeInMilliseconds)
}
