package app.feed.model

import app.model.DestinationType
import app.threads.list.NotificationPayload

/**
 * Where a feed item, banner or link of a screen leads, as the screens hold it: the destination's id
 * (its hash), kind and what that kind opens ([metadata]), with the texts and tracking name it is shown
 * and tracked with. Built from the stored [app.threads.list.InformationButtonDestination].
 */
data class DestinationDisplayModel(
    val id: String,
    val type: DestinationType,
    val metadata: NotificationPayload? = null,
    val title: String?,
    val description: String?,
    val tags: List<String>?,
    val trackingName: String?,
)
