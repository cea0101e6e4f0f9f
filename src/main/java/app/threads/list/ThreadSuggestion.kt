package app.threads.list

import app.thread.util.ActionTypeMapper

/**
 * ocularOnClickEvent is optional here, unlike HistoryItem where it is required.
 */
data class ThreadSuggestion(
    val destination: InformationButtonDestination,
    val displayOrder: Int,
    val displayType: String,
    val impressionTrackingPixelUrl: String?,
    val displayInformation: ActionTypeMapper,
    val ocularOnClickEvent: OcularOnClickEvent?
)
