/*
 * Converts an API toggleable element into the app model by keeping only its label.
 */
package app.mapper

import app.teldelor.model.ToggleableUIElement
import app.paging2.Mapper
import com.pelnono.network.apirepresentation.ToggleableUIElementApiRepresentation

class ToggleableUiElementMapper : Mapper<ToggleableUIElementApiRepresentation, ToggleableUIElement> {
    override fun map(item: ToggleableUIElementApiRepresentation) = ToggleableUIElement(item.label)
}
