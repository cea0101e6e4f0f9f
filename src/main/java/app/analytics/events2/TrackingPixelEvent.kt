package app.analytics.events2

import app.compose.widgets.sha1Hex
import com.pelnono.analytics.model.OcularContext
import events.TrackedEvent

/**
 * Represents a tracking pixel event.
 *
 * @property url The URL of the tracking pixel.
 * @property ocularContext The context of the tracking pixel.
 * @property hash The hash of the URL and the context.
 * @property sendingStrategy The strategy to use when sending the event.
 */
class TrackingPixelEvent(
    val url: String,
    val ocularContext: OcularContext,
    val sendingStrategy: SendingStrategy,
) : TrackedEvent() {
    /**
     * Computed once at construction from the URL followed by the context's string form, so two
     * events with equal URL and context always get the same hash.
     */
    val hash = "$url$ocularContext".sha1Hex()

    /**
     * Equality is by value over all four properties, so duplicate pixel events compare equal even
     * as separate instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingPixelEvent) return false

        return url == other.url &&
            ocularContext == other.ocularContext &&
            hash == other.hash &&
            sendingStrategy == other.sendingStrategy
    }

    /**
     * Uses the same four properties as equals, so equal events always share a hash code.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + ocularContext.hashCode()
        result = 31 * result + hash.hashCode()
        result = 31 * result + sendingStrategy.hashCode()
        return result
    }

    override fun toString(): String =
        "TrackingPixelEvent(url=$url, ocularContext=$ocularContext, hash=$hash, sendingStrategy=$sendingStrategy)"
}
