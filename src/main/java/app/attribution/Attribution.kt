/*
 * Holds the nullable attribution fields that SendAttributionContinuation copies into an
 * AttributionEvent.
 */
package app.attribution

data class Attribution(
    val trackerToken: String?,
    val trackerName: String?,
    val network: String?,
    val campaign: String?,
    val adGroup: String?,
    val creative: String?,
    val clickLabel: String?,
    val adId: String?
)
