/*
 * Section header for history rows, titled by a resource id, with a fixed analytics id and the
 * view-all button always hidden.
 */
package search.adapter.item

import app.display.ResourceId

class HistorySectionItem(val id: Long, override val title: ResourceId) : SectionItem() {

  /**
   * Reports the id as the time value required by FooterTimed.
   */
  override fun getTimeMillis(): Long
    = id

  val analyticsId: String
    get() = "history"

  override val showViewAllButton: Boolean
    get() = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistorySectionItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    // analyticsId and showViewAllButton are constants here, so these two checks always pass
    // between two instances; equality rests on id and title.
    if (analyticsId != other.analyticsId) return false
    if (showViewAllButton != other.showViewAllButton) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + analyticsId.hashCode()
    result = 31 * result + showViewAllButton.hashCode()
    return result
  }

  override fun toString(): String {
    return "History(id=$id, title=$title, analyticsId=$analyticsId, showViewAllButton=$showViewAllButton)"
  }
}
