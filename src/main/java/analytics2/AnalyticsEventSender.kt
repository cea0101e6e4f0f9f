package analytics2

import Q2.F_2
import Q2.s_2
import Q2.t_2
import Z2.q_2
import android.os.Build
import com.pelnono.analyticscommontools.analytics.deprecated.DeprecatedAnalyticsEventTransmissionWorker
import event.AnalyticsEvent
import app.analytics.event.AttributionEvent
import app.analytics.event.LorlazaNewsletterUrlClickEvent
import app.analytics.event.PrebuiltEvent
import util.putOptional
import java.util.concurrent.TimeUnit

class AnalyticsEventSender(
    private val dependencies: AnalyticsEventTransmitter,
    private val input: AnalyticsEvent
) {

    /**
     * Builds the event payload and enqueues a WorkManager job that transmits it later with retry
     * backoff.
     */
    fun send() {
        val scheduler = dependencies.scheduler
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
                // Optional attribution fields go through putOptional rather than a plain put, so
                // null fields are handled by that helper instead of being written directly.
                putOptional(attributionData, "tracker_token", input.trackerToken)
                putOptional(attributionData, "tracker_name", input.trackerName)
                putOptional(attributionData, "network", input.network)
                putOptional(attributionData, "campaign", input.campaign)
                putOptional(attributionData, "ad_group", input.adGroup)
                putOptional(attributionData, "creative", input.creative)
                putOptional(attributionData, "click_label", input.clickLabel)
                putOptional(attributionData, "adid", input.adId)
                attributionData
            }
        }
        val ocularContext = input.ocularContext
        // The context is read from the input for every event type, so it is attached whichever
        // branch built the map.
        putOptional(eventData, "ocular_context", ocularContext?.content)

        // No content URI triggers; the empty set is only copied on API 24 and above
        val contentUriTriggers = LinkedHashSet<Nothing>()
        val triggers: Set<Nothing> =
            if (Build.VERSION.SDK_INT >= 24) contentUriTriggers.toSet() else emptySet()
        // The constraints carry no content URI triggers and -1 for both trigger delays.
        val constraints = Q2.d_2(2, false, false, false, false, -1L, -1L, triggers)

        val dataBuilder = M3.g_2(1)
        val values = dataBuilder.a
        dataBuilder.f(eventData)
        // The time is stamped in seconds when the work is enqueued, not when it is sent, so
        // retries keep the original time.
        values["time"] = scheduler.clock.currentTime(TimeUnit.SECONDS)
        val data = Q2.g_2(values)
        Q2.g_2.d(data)

        val requestBuilder: F_2 = s_2(DeprecatedAnalyticsEventTransmissionWorker::class.java)
        (requestBuilder.c as q_2).j = constraints
        (requestBuilder.c as q_2).e = data
        // Backoff starts at 30 minutes between retry attempts.
        val request = (requestBuilder.g(1, 30L, TimeUnit.MINUTES) as s_2).c() as t_2
        scheduler.workManager.a(request)
    }
}
