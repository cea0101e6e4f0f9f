/*
 * Bundles a navigation destination with an impression pixel URL and a click event, and either of
 * those two may be null.
 */
package app.threaddetail

import com.pelnono.presentation.model.Destination
import app.display.OcularOnClickEvent

data class DestinationHolder(
    val destination: Destination,
    val impressionTrackingPixelUrl: String?,
    val ocularOnClickEvent: OcularOnClickEvent?,
)
