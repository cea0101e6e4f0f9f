/*
 * Routes tracking inputs: dispatch wraps one input in a job and launches it in the injected scope
 * on the default dispatcher, and process picks a path by input type. Composite pixel events are
 * built into a URL, then saved and synced. Scheduled items are fetched first and, only on success,
 * passed to the consent checker. Any other input is ignored.
 */
package app.tracking

import app.flow2.CoroutineDispatcherProvider
import app.paging2.Success
import app.state.FlowState
import app.flow3.AnalyticsEventSaver
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.ScheduledItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each incoming event is processed here: a [CompositeTrackingPixelEvent] is turned into a pixel event and saved,
 * a [ScheduledItem] is passed through the consent check.
 */
class EventTracker internal constructor(
    private val scope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val service: AnalyticsEventSaver,
    private val userIdScrubber: UserIdScrubber,
    private val client: ConsentChecker,
    private val settings: RequestDependencies
) {
    fun dispatch(policy: FlowState) {
        // Returns without waiting for processing to finish.
        ProcessInputJob(this, policy)
            .let { scope.launch(dispatcherProvider.default) { it() } }
    }

    suspend fun process(policy: FlowState) {
        when (val event = policy) {
            is CompositeTrackingPixelEvent -> {
                val config = BuildEventRequest(event, userIdScrubber)()
                service.saveAndSyncEvent(config)
            }
            else -> {
                if (event is ScheduledItem) {
                    // A failed fetch drops the item; the consent checker's result is discarded as
                    // well.
                    val result = settings.fetch(event)
                    if (result is Success) {
                        client(result.value as app.analytics.events2.AnalyticsEvent)
                    }
                }
            }
        }
    }
}
