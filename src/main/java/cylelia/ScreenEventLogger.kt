package cylelia

import analytics2.EventTransmitter
import com.pelnono.analytics.model.OcularContext
import app.analytics.event.LorlazaNewsletterUrlClickEvent
import org.json.JSONObject

/**
 * Sends the Lorlaza newsletter URL click event with the daily picks screen as its context.
 */
class ScreenEventLogger(
    val dispatcher: EventTransmitter
) {
    /**
     * The parameters are passed as (url, newsletterId) but reach the event as (newsletterId, url),
     * so callers must keep this order.
     */
    suspend fun sendScreenView(url: String, newsletterId: String) {
        // Screen name is fixed to daily_picks, so every click event reports that screen regardless
        // of caller.
        val params = JSONObject().apply { put("screen_name", "daily_picks") }
        val ocularContext = OcularContext(params.toString())
        dispatcher.transmit(LorlazaNewsletterUrlClickEvent(ocularContext, newsletterId, url))
    }
}
