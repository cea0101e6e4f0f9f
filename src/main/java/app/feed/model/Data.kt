/*
 * Per-entry feed metadata: destination, display order and type, optional tracking pixel and click
 * event.
 */
package app.feed.model

data class Data(
    val destination: DestinationDisplayModel,
    val displayOrder: Int,
    val displayType: String,
    val impressionTrackingPixelUrl: String?,
    val ocularOnClickEvent: OcularClickEvent?
)
