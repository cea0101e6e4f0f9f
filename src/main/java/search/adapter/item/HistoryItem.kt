/*
 * Row model for a history entry, carrying its display text, icon, optional section label and a
 * DestinationDataHolder. Full equality includes the holder, while hasSameContent leaves it out, so
 * two rows that look identical but point to different destinations match in content but not in
 * equals.
 */
package search.adapter.item

import app.sponsored.ItemPresentation
import app.display.ImageResource
import app.display.TextModel

class HistoryItem(
    override val id: Long,
    val title: TextModel,
    val icon: ImageResource,
    val sectionTypeText: TextModel?,
    val dataHolder: DestinationDataHolder
) : ItemPresentation(8) {

  /**
   * Returns the id unchanged; the id doubles as the row's stable identity.
   */
  fun stableId(): Long {
    return id
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistoryItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (icon != other.icon) return false
    if (sectionTypeText != other.sectionTypeText) return false
    if (dataHolder != other.dataHolder) return false

    return true
  }

  // Compares the displayed content only, ignoring the data holder
  override fun hasSameContent(other: Any?): Boolean {
    if (this === other) return true
    // Uses an exact class check rather than is, so a subclass instance never counts as the same
    // content; a null other also fails here.
    if (javaClass != other?.javaClass) return false
    other as HistoryItem

    if (id != other.id) return false
    if (title != other.title) return false
    if (icon != other.icon) return false
    if (sectionTypeText != other.sectionTypeText) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + icon.hashCode()
    result = 31 * result + (sectionTypeText?.hashCode() ?: 0)
    result = 31 * result + dataHolder.hashCode()
    return result
  }

  override fun toString(): String {
    return "History(id=$id, title=$title, icon=$icon, sectionTypeText=$sectionTypeText, dataHolder=$dataHolder)"
  }
}
