/*
 * Sends one prebuilt analytics event per search query, tagged with a "search_suggest" screen_name
 * context and carrying the query as its hash.
 */
package app.search2

import analytics2.EventTransmitter
import app.analytics.event.PrebuiltEvent
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject

class AnalyticsEventHandler constructor(
    private val analyticsLogger: EventTransmitter,
) {
    suspend operator fun invoke(query: String?) {
        // Null and empty queries send nothing, but a blank query such as " " is not empty and is
        // still sent.
        query?.takeUnless { it.isEmpty() }?.let {
            analyticsLogger.transmit(
                PrebuiltEvent(
                    ocularContext = OcularContext(
                        JSONObject().put("screen_name", "search_suggest").toString(),
                    ),
                    hash = query,
                ),
            )
        }
    }
}
