/*
 * Turns an API clickable element into the app model, keeping its label and converting any
 * destination through the given marker.
 */
package app.mapper

import app.teldelor.model.ClickableUIElement
import app.paging2.Mapper
import app.paging2.Marker
import com.pelnono.network.apirepresentation.ClickableUIElementApiRepresentation
import com.pelnono.network.apirepresentation.toData

class ClickableUiElementMapper(val destinationMapper: Marker) :
    Mapper<ClickableUIElementApiRepresentation, ClickableUIElement> {
    /**
     * A null destination stays null, and toData is never called for it.
     */
    override fun map(clickableUiElement: ClickableUIElementApiRepresentation) = ClickableUIElement(
        clickableUiElement.label,
        clickableUiElement.destination?.toData(
            destinationMapper
        )
    )
}
