/*
 * Section header with a plain-text title and a caller-supplied analytics id; the view-all button
 * is always hidden, and accepts in SectionItem compares instances with the equality defined here.
 */
package search.adapter.item

import app.display.PlainText

class RegularSectionItem(
    val id: Long,
    override val title: PlainText,
    val analyticsId: String
) : SectionItem() {

  /**
   * Reports the id as the time value from FooterTimed.
   */
  override fun getTimeMillis(): Long
    = id

  override val showViewAllButton: Boolean
    get() = false

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegularSectionItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (analyticsId != other.analyticsId) return false
    // showViewAllButton is false for every instance, so this check never fails between two
    // RegularSectionItems.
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
    return "Regular(id=$id, title=$title, analyticsId=$analyticsId, showViewAllButton=$showViewAllButton)"
  }
}
