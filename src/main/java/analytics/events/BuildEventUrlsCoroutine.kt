package analytics.events

import android.net.Uri
import app.paging2.AbstractTask
import app.paging2.Failure
import app.paging2.Success
import app.entity2.AnalyticsEvent
import app.state.ServerError
import java.util.concurrent.TimeUnit

/**
 * Sign [events] as pixel urls carrying their session query parameters.
 *
 * @param events events to be signed.
 */
suspend fun RepositoryBundle.buildEventUrls(events: List<AnalyticsEvent>): AbstractTask {

    // Holds one URL per event, in the same order as events.
    val signRequests: MutableList<String> = mutableListOf()

    events.forEach {

        val uriBuilder = Uri.parse(it.trackingPixelUrl).buildUpon()

        uriBuilder.appendQueryParameter("analytics_context", it.ocularContext)
        uriBuilder.appendQueryParameter("session_id", it.sessionUuid)
        uriBuilder.appendQueryParameter("session_counter", it.sessionCounter.toString())
        // Milliseconds become whole seconds through integer division, so 1700000000999 ms gives
        // 1700000000.
        uriBuilder.appendQueryParameter("pepper_event_date", (it.dateInMilliseconds/ TimeUnit.SECONDS.toMillis(1)).toString())

        signRequests.add(uriBuilder.build().toString())
    }

    // All URLs go out in one batch request, so a single result covers every event.
    val response = storage.sign(signRequests)

    // Success carries no data; any unsuccessful response becomes ServerError.
    return if (response.isSuccessful) Success(Unit) else Failure(ServerError)
}
