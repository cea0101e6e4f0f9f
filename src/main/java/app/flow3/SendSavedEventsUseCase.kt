/*
 * Sends up to 200 unsent stored analytics events in one batch through EventProcessor and counts a
 * failed attempt on each one. It then deletes stored events older than five minutes and reports
 * whether events remain. sendSavedEvents drives the flow: it reads the events and calls
 * sendEvents, and calls countEvents only after a successful send. A read or send failure becomes
 * the returned Failure, but the age-based deletion still runs either way.
 */
package app.flow3

import analytics.events.AnalyticsEventDatabaseDependencies
import app.logging.LogCategory
import app.paging2.AbstractTask
import app.paging2.Clock
import app.paging2.Failure
import app.paging2.Success
import app.threaddetail2.Logger
import app.entity2.AnalyticsEvent
import java.util.concurrent.TimeUnit

class SendSavedEventsUseCase(
    private val clock: Clock,
    private val eventProcessor: EventProcessor,
    private val dispatcher: AnalyticsEventDatabaseDependencies
) : AuthenticationActionListener {

    override suspend fun sendSavedEvents(authData: Unit): AbstractTask {
        // Holds the first failure seen; it stays null only when both the read and the send
        // succeeded.
        var failure: AbstractTask? = null
        var potentiallyMoreEvents = false
        val unsentEvents: AbstractTask = dispatcher.getUnsentEvents(200)
        when (unsentEvents) {
            is Success -> {
                @Suppress("UNCHECKED_CAST")
                val events: List<AnalyticsEvent> = unsentEvents.value as List<AnalyticsEvent>
                when (val send = sendEvents(events)) {
                    is Success -> potentiallyMoreEvents = countEvents()
                    is Failure -> failure = Failure(send.value)
                }
            }
            is Failure -> {
                failure = Failure(unsentEvents.value)
                Logger.log(
                    LogCategory.ANALYTICS,
                    "SendSavedEventsUseCase",
                    "An error happened while reading events: ${unsentEvents.value}"
                )
            }
        }

        // Delete stored events that are older than five minutes.
        val deleteBeforeMs: Long = clock.currentTime(TimeUnit.MILLISECONDS).minus(TimeUnit.MINUTES.toMillis(5))
        dispatcher.deleteEventsBefore(deleteBeforeMs)
        // A failure wins over the flag. The flag comes from the count taken before the five-minute
        // deletion above, so it may include events that deletion has just removed.
        return failure ?: Success(potentiallyMoreEvents)
    }

    suspend fun sendEvents(unsentEvents: List<AnalyticsEvent>): AbstractTask {
        return when (val result = eventProcessor.processEvents(unsentEvents)) {
            is Failure -> {
                // Events with four or more attempts are deleted, the others get one more attempt counted.
                unsentEvents.forEach {
                    // Worked case: on a failed send, an event with counter 3 is stored again with
                    // counter 4, while one with counter 4 is deleted.
                    if (it.sendingFailedCounter >= 4) {
                        dispatcher.deleteEvent(it)
                    } else {
                        val newEvent = it.copy(
                            sendingFailedCounter = it.sendingFailedCounter.inc()
                        )
                        dispatcher.updateEvent(newEvent)
                    }
                }
                result
            }
            else -> result
        }
    }

    /**
     * @return `true` when the count query reports a positive number of events.
     */
    suspend fun countEvents(): Boolean {
        return when (val countResult: AbstractTask =
            dispatcher.countEvents()) {
            is Success -> countResult.value as Int > 0
            is Failure -> {
                Logger.log(
                    LogCategory.ANALYTICS,
                    "SendSavedEventsUseCase",
                    "An error happened while counting events: ${countResult.value}"
                )
                // A failed count is only logged and reported as false, so it never turns a
                // successful send into a failure.
                false
            }
        }
    }

}
