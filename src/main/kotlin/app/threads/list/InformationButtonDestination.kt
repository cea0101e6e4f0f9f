package app.threads.list

import app.model.DestinationType

/**
 * Where an information button, banner, tag or suggestion leads: the destination's id (its hash),
 * its kind and what that kind needs ([metadata]), the campaign and URLs it carries, and when it was
 * read ([syncDate], the time of the time provider it was mapped with).
 */
data class InformationButtonDestination(
    val id: String,
    val type: DestinationType,
    val metadata: NotificationPayload?,
    val bririNiaCampaignId: String?,
    val bririNiaCampaignUrl: String?,
    val preCachedUrls: List<String>?,
    val canonicalUrl: String?,
    val syncDate: Long?,
)
