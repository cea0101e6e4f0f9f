package app.threads.list

import app.model.DestinationType

/**
 * Where an information button, banner, tag or suggestion leads: the destination's id (its hash) and
 * kind, with the texts and tracking name it is shown and tracked with.
 */
data class InformationButtonDestination(
    val id: String,
    val type: DestinationType,
    val title: String?,
    val description: String?,
    val tags: List<String>?,
    val trackingName: String?,
)
