/*
 * Value object for a view-all action: a non-null destination, an analytics id and an optional
 * click event, compared and hashed field by field.
 */
package search.adapter.item

import app.display.OcularOnClickEvent
import com.pelnono.presentation.model.Destination

class ViewAllDataHolder(
    val viewAllDestination: Destination,
    val analyticsId: String,
    val viewAllAnalyticsOnClickEvent: OcularOnClickEvent?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ViewAllDataHolder) return false

    if (viewAllDestination != other.viewAllDestination) return false
    if (analyticsId != other.analyticsId) return false
    if (viewAllAnalyticsOnClickEvent != other.viewAllAnalyticsOnClickEvent) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash starts from the required destination; only the click event may be null, and then it
    // adds 0.
    var result = viewAllDestination.hashCode()
    result = 31 * result + analyticsId.hashCode()
    result = 31 * result + (viewAllAnalyticsOnClickEvent?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "DataHolder(viewAllDestination=$viewAllDestination, analyticsId=$analyticsId, viewAllAnalyticsOnClickEvent=$viewAllAnalyticsOnClickEvent)"
  }
}
