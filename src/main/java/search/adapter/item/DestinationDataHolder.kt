/*
 * Value object pairing a nullable destination, a string id and a nullable click event, with
 * field-by-field equality so two holders built from the same data compare equal and hash alike.
 */
package search.adapter.item

import app.display.OcularOnClickEvent
import com.pelnono.presentation.model.Destination

class DestinationDataHolder(
    val destination: Destination?,
    val id: String,
    val analyticsOnClickEvent: OcularOnClickEvent?
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DestinationDataHolder) return false

    if (destination != other.destination) return false
    if (id != other.id) return false
    if (analyticsOnClickEvent != other.analyticsOnClickEvent) return false

    return true
  }

  override fun hashCode(): Int {
    // A null destination or click event adds 0 to the hash instead of throwing.
    var result = destination?.hashCode() ?: 0
    result = 31 * result + id.hashCode()
    result = 31 * result + (analyticsOnClickEvent?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DataHolder(destination=$destination, id=$id, analyticsOnClickEvent=$analyticsOnClickEvent)"
  }
}
