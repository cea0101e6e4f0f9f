/*
 * Section header that shows the view-all button and carries a ViewAllDataHolder with the view-all
 * destination and click event. Unlike the other section headers, its equality and hash also
 * include that holder, so a different view-all target makes two headers unequal.
 */
package search.adapter.item

import app.display.PlainText

class ThreadSuggestionItem(
    val id: Long,
    override val title: PlainText,
    val analyticsId: String,
    val dataHolder: ViewAllDataHolder
) : SectionItem() {

  /**
   * Reports the id as the time value from FooterTimed.
   */
  override fun getTimeMillis(): Long
    = id

  override val showViewAllButton: Boolean
    get() = true

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ThreadSuggestionItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (analyticsId != other.analyticsId) return false
    if (showViewAllButton != other.showViewAllButton) return false
    if (dataHolder != other.dataHolder) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + analyticsId.hashCode()
    result = 31 * result + showViewAllButton.hashCode()
    result = 31 * result + dataHolder.hashCode()
    return result
  }

  override fun toString(): String {
    return "ThreadSuggestion(id=$id, title=$title, analyticsId=$analyticsId, showViewAllButton=$showViewAllButton, dataHolder=$dataHolder)"
  }
}
