/*
 * Holds attribution values for an analytics event as eight nullable strings, with value equality,
 * hashing and a readable form over them. Its ocularContext is fixed at null, so equality and
 * hashing depend only on those eight strings, which are compared one by one in declaration order.
 */
package app.analytics.event

import app.analytics.AnalyticsEvent
import com.pelnono.analytics.model.OcularContext

class AttributionEvent(
    val trackerToken: String?,
    val trackerName: String?,
    val network: String?,
    val campaign: String?,
    val adGroup: String?,
    val creative: String?,
    val clickLabel: String?,
    val adId: String?,
) : AnalyticsEvent() {
    /**
     * This overrides the superclass property with a constant null, so any two instances always
     * match on this field.
     */
    override val ocularContext: OcularContext? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributionEvent) return false

        if (ocularContext != other.ocularContext) return false
        if (trackerToken != other.trackerToken) return false
        if (trackerName != other.trackerName) return false
        if (network != other.network) return false
        if (campaign != other.campaign) return false
        if (adGroup != other.adGroup) return false
        if (creative != other.creative) return false
        if (clickLabel != other.clickLabel) return false
        if (adId != other.adId) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so an event with every field null hashes to
        // 0. With only adId = "x" set, the result is 31*0 + 120 = 120.
        var result = ocularContext?.content.hashCode()
        result = 31 * result + trackerToken.hashCode()
        result = 31 * result + trackerName.hashCode()
        result = 31 * result + network.hashCode()
        result = 31 * result + campaign.hashCode()
        result = 31 * result + adGroup.hashCode()
        result = 31 * result + creative.hashCode()
        result = 31 * result + clickLabel.hashCode()
        result = 31 * result + adId.hashCode()
        return result
    }
    override fun toString(): String {
        return "AttributionEventDeprecated(ocularContext=$ocularContext, trackerToken=$trackerToken, trackerName=$trackerName, network=$network, campaign=$campaign, adGroup=$adGroup, creative=$creative, clickLabel=$clickLabel, adId=$adId)"
    }
}
