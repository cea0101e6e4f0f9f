/*
 * Saves a tracking-pixel analytics event under the current analytic session and schedules a
 * background job to send the stored events. saveAndSyncEvent first drops NO_DUPLICATE events when
 * one with the same hash was stored less than five minutes ago. It then refreshes the session,
 * passes the session to startNewSession, stores the event with the returned session, and enqueues
 * unique WorkManager work. If either session step fails, the method returns early without storing
 * or scheduling anything.
 */
package app.flow3

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import analytics.AnalyticsConfigHolder
import analytics.events.RepositoryBundle
import analytics.events.createEvent
import analytics.events.selectEventsByHash
import app.analytics.events2.AnalyticSession
import app.analytics.events2.SendingStrategy
import app.analytics.events2.TrackingPixelEvent
import app.paging2.Failure
import app.paging2.Marker
import app.paging2.Success
import app.entity2.AnalyticsEvent
import com.pelnono.analytics.backgroundjob.AnalyticsEventTransmissionWorker
import app.logging.LogCategory
import app.threaddetail2.Logger
import java.util.concurrent.TimeUnit

class AnalyticsEventSaver(
    private val clock: Marker,
    private val dispatcher: RepositoryBundle,
    private val workScheduler: AnalyticsConfigHolder,
    private val eventSaver: SessionStarter,
    private val eventSyncer: SessionRefresher,
) {

    /**
     * TimeUnit.convert truncates, so an event 4 min 59 s old counts as 4 and is a duplicate, while
     * one 5 min 0 s old counts as 5 and is not. If the lookup fails, the failure is logged and the
     * method returns false, so the event is still saved.
     */
    suspend fun hasRecentDuplicate(event: TrackingPixelEvent): Boolean =
        when (val result =
            dispatcher.selectEventsByHash(event.hash)) {
            is Success -> (result.value as List<AnalyticsEvent>)
                .any { analyticsEvent ->
                    TimeUnit.MINUTES.convert(clock.currentTimeMillis() - analyticsEvent.dateInMilliseconds, TimeUnit.MILLISECONDS) < 5
                }

            is Failure -> {
                Logger.log(
                    category = LogCategory.ANALYTICS,
                    tag = "AnalyticsTrackingPixelUseCase",
                    message = "could not check for 5mins duplicate: ${result.value}",
                )
                false
            }
        }

    /**
     * The && short-circuits, so the hash query runs only for NO_DUPLICATE events.
     */
    suspend fun saveAndSyncEvent(event: TrackingPixelEvent) {
        // Skip events already stored within the last five minutes.
        if (event.sendingStrategy == SendingStrategy.NO_DUPLICATE && hasRecentDuplicate(event)) {
            return
        }

        // A failed refresh ends the call silently. Unlike the next step, it is not logged.
        val analyticsSession = when (val result =
            eventSyncer.refreshSession(Unit)) {
            is Success -> result.value
            is Failure -> return
        }

        // The event is stored against the session returned here, not the refreshed one.
        val savedSession = when (val result =
            eventSaver.startNewSession(analyticsSession as AnalyticSession)) {
            is Success -> result.value
            is Failure -> {
                Logger.log(
                    category = LogCategory.ANALYTICS,
                    tag = "AnalyticsTrackingPixelUseCase",
                    message = "could not track analytic session activity and save analytic events",
                )
                return
            }
        }

        when (event) {
            is TrackingPixelEvent -> {
                dispatcher.createEvent(
                    event,
                    savedSession as AnalyticSession,
                )
            }

            else -> {
                Logger.log(
                    category = LogCategory.ANALYTICS,
                    tag = "AnalyticsEventRepositoryImpl",
                    message = "Unexpected AnalyticsEvent to save: $event",
                )
            }
        }

        /* Send the stored events after a two minute delay once a network connection is available. */
        val request = OneTimeWorkRequestBuilder<AnalyticsEventTransmissionWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                2,
                TimeUnit.MINUTES,
            )
            .setInitialDelay(
                2,
                TimeUnit.MINUTES,
            )
            .build()
        // With KEEP, a request is dropped if pending work already has this name. Saves made inside
        // the two-minute delay therefore share one transmission. A retried run waits a linearly
        // growing delay based on two minutes.
        workScheduler.config.workManager.enqueueUniqueWork(
            "Analytics events sending work",
            ExistingWorkPolicy.KEEP,
            request,
        )
    }


}
