/*
 * Describes one suggestion's destination, order, display type and display information, with an
 * optional impression pixel URL and click event.
 */
package app.threads.list


data class ThreadSuggestion(
    val destination: InformationButtonDestination,
    val displayOrder: Int,
    val displayType: String,
    val impressionTrackingPixelUrl: String?,
    val displayInformation: SuggestionDisplayInformation,
    val ocularOnClickEvent: OcularOnClickEvent?
)
