/*
 * Pairs an ocular context with a hash string and gives the pair value equality. Two events with an
 * equal context and an equal hash therefore act as the same key in sets and maps.
 */
package app.analytics.event

import app.analytics.AnalyticsEvent
import com.pelnono.analytics.model.OcularContext

class PrebuiltEvent(
    override val ocularContext: OcularContext,
    val hash: String
) : AnalyticsEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrebuiltEvent) return false

        if (ocularContext != other.ocularContext) return false
        if (hash != other.hash) return false

        return true
    }

    override fun hashCode(): Int {
        // The context content is hashed first, then the string is folded in with 31.
        var result = ocularContext.content.hashCode()
        result = 31 * result + hash.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrebuiltEventDeprecated(ocularContext=$ocularContext, hash=$hash)"
    }
}
