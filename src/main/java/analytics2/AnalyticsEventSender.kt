/*
 * Turns one analytics event into a background upload job. send maps each supported event kind to a
 * key/value payload, adds the ocular context and a time in seconds, and wraps the result in a
 * one-time WorkManager request. That request runs the transmission worker only on a connected
 * network and is handed to the enqueue method reached through the injected transmitter. Event
 * kinds other than the three handled return before anything is scheduled.
 */
package analytics2

import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker
import app.analytics.AnalyticsEvent
import app.analytics.event.AttributionEvent
import app.analytics.event.LorlazaNewsletterUrlClickEvent
import app.analytics.event.PrebuiltEvent
import java.util.concurrent.TimeUnit

class AnalyticsEventSender(
    private val dependencies: EventTransmitter,
    private val input: AnalyticsEvent
) {

    fun send() {
        val scheduler = dependencies.dependencies
        // Prebuilt events send only their hash under ocular_event_hash. The other two kinds name
        // the event under the "event" key and send their own fields.
        val eventData: HashMap<String, Any?> = when (input) {
            is PrebuiltEvent -> {
                hashMapOf("ocular_event_hash" to input.hash)
            }
            is LorlazaNewsletterUrlClickEvent -> {
                hashMapOf(
                    "event" to "lorlaza_newsletter_url_click",
                    "newsletter_id" to input.newsletterId,
                    "url" to input.url
                )
            }
            is AttributionEvent -> {
                val attributionData: HashMap<String, Any?> = hashMapOf("event" to "mobile_apps_adjust_attribution_changed")
                // Optional attribution fields are put only when present, so null fields are left out
                // of the payload.
                input.trackerToken?.let { attributionData["tracker_token"] = it }
                input.trackerName?.let { attributionData["tracker_name"] = it }
                input.network?.let { attributionData["network"] = it }
                input.campaign?.let { attributionData["campaign"] = it }
                input.adGroup?.let { attributionData["ad_group"] = it }
                input.creative?.let { attributionData["creative"] = it }
                input.clickLabel?.let { attributionData["click_label"] = it }
                input.adId?.let { attributionData["adid"] = it }
                attributionData
            }
            else -> return
        }
        val ocularContext = input.ocularContext
        // The context is put only when both it and its content are non-null, so an event without
        // one carries no ocular_context key.
        ocularContext?.content?.let { eventData["ocular_context"] = it }

        // No content URI triggers; the empty set is only copied on API 24 and above
        val contentUriTriggers = LinkedHashSet<Constraints.ContentUriTrigger>()
        val triggers: Set<Constraints.ContentUriTrigger> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) contentUriTriggers.toSet() else emptySet()
        // Only the network rule is active here: a connected network is required, the four boolean
        // requirements are off, and both trigger delays are -1.
        val constraints = Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers)

        val dataBuilder = Data.Builder()
        dataBuilder.putAll(eventData)
        // The time is stamped when the request is built, not when the worker runs, so a delayed or
        // retried upload still reports this second.
        dataBuilder.putLong("time", scheduler.userStore.currentTime(TimeUnit.SECONDS))
        val data = dataBuilder.build()

        val requestBuilder = OneTimeWorkRequest.Builder(DeprecatedAnalyticsEventTransmissionWorker::class.java)
        requestBuilder.setConstraints(constraints)
        requestBuilder.setInputData(data)
        // Failed runs are retried with exponential backoff starting at 30 minutes, for example 30,
        // then 60, then 120 minutes.
        val request = requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.MINUTES).build()
        scheduler.settingsStore.enqueue(request)
    }
}
