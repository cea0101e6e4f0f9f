/*
 * Describes a tracking pixel event built from an optional base URL, event name, parameter map and
 * pre-encoded suffix, plus an ocular context and a sending strategy. The primary constructor takes
 * a ready context. Each secondary constructor instead takes a screen name and wraps it as a
 * one-key JSON object. It leaves null every field it does not take, and sendingStrategy stays at
 * NONE. Equality and hashing cover all six properties.
 */
package app.analytics.event

import app.analytics.AnalyticsEvent
import app.analytics.events2.SendingStrategy
import com.pelnono.analytics.model.OcularContext
import org.json.JSONObject

class CompositeTrackingPixelEvent(
    val baseUrl: String? = null,
    val eventName: AnalyticsEventName? = null,
    val params: Map<*, *>? = null,
    val encodedParamsSuffix: String? = null,
    override val ocularContext: OcularContext,
    val sendingStrategy: SendingStrategy = SendingStrategy.NONE,
) : AnalyticsEvent() {

    /**
     * A screen name of "home" becomes the JSON text {"screen_name":"home"}, and that string is
     * passed to OcularContext.
     */
    constructor(eventName: AnalyticsEventName?, params: Map<*, *>? = null, ocularContextScreenName: String): this(
        eventName = eventName,
        params = params,
        ocularContext = OcularContext(
            JSONObject().put("screen_name", ocularContextScreenName).toString()
        )
    )

    constructor(url: String, ocularContextScreenName: String) : this(
        baseUrl = url,
        ocularContext = OcularContext(JSONObject().put("screen_name", ocularContextScreenName).toString())
    )

    /**
     * This is the positional form of the full constructor: map feeds params and s feeds
     * encodedParamsSuffix.
     */
    constructor(baseUrl: String?, eventName: AnalyticsEventName?, map: Map<*, *>?, s: String?, ocularContextScreenName: String) : this(
        baseUrl = baseUrl,
        eventName = eventName,
        params = map,
        encodedParamsSuffix = s,
        ocularContext = OcularContext(JSONObject().put("screen_name", ocularContextScreenName).toString())
    )

    constructor(eventName: AnalyticsEventName?, ocularContextScreenName: String) : this(
        eventName = eventName,
        ocularContext = OcularContext(JSONObject().put("screen_name", ocularContextScreenName).toString())
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeTrackingPixelEvent) return false

        if (baseUrl != other.baseUrl) return false
        if (eventName != other.eventName) return false
        // Map equality compares entries, so two events with separately built maps holding the same
        // pairs are equal.
        if (params != other.params) return false
        if (encodedParamsSuffix != other.encodedParamsSuffix) return false
        if (ocularContext != other.ocularContext) return false
        if (sendingStrategy != other.sendingStrategy) return false

        return true
    }

    override fun hashCode(): Int {
        // A null baseUrl, eventName, params or suffix each adds 0. The context contributes through
        // its content rather than through the object's own hash.
        var result = baseUrl.hashCode()
        result = 31 * result + eventName.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + encodedParamsSuffix.hashCode()
        result = 31 * result + ocularContext.content.hashCode()
        result = 31 * result + sendingStrategy.hashCode()
        return result
    }

    override fun toString(): String {
        return "CompositeTrackingPixelEvent(baseUrl=$baseUrl, eventName=$eventName, params=$params, encodedParamsSuffix=$encodedParamsSuffix, ocularContext=$ocularContext, sendingStrategy=$sendingStrategy)"
    }
}
