/*
 * Row model for a search suggestion, holding a title, an optional image URL, an icon, an optional
 * section label and a DestinationDataHolder. equals and hashCode span every field; hasSameContent
 * compares all but the holder, so two suggestions differing only in destination or click event
 * look unchanged in content yet are not equal.
 */
package search.adapter.item

import app.sponsored.ItemPresentation
import app.display.ImageResource
import app.display.ImageUrl
import app.display.TextModel

class SuggestionItem(
    override val id: Long,
    val title: TextModel,
    val image: ImageUrl?,
    val icon: ImageResource,
    val sectionTypeText: TextModel?,
    val dataHolder: DestinationDataHolder
) : ItemPresentation(8) {

  /**
   * Returns the id unchanged as the row's stable identity.
   */
  fun stableId(): Long {
    return id
  }

  override fun hasSameContent(other: Any?): Boolean {
    if (this === other) return true
    // Requires an exact class match; null or a subclass returns false before the cast.
    if (javaClass != other?.javaClass) return false
    other as SuggestionItem

    if (id != other.id) return false
    if (title != other.title) return false
    if (image != other.image) return false
    if (icon != other.icon) return false
    if (sectionTypeText != other.sectionTypeText) return false

    return true
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SuggestionItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (image != other.image) return false
    if (icon != other.icon) return false
    if (sectionTypeText != other.sectionTypeText) return false
    if (dataHolder != other.dataHolder) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    // A null image and a null section label each add 0 to the hash.
    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + icon.hashCode()
    result = 31 * result + (sectionTypeText?.hashCode() ?: 0)
    result = 31 * result + dataHolder.hashCode()
    return result
  }

  override fun toString(): String {
    return "Suggestion(id=$id, title=$title, image=$image, icon=$icon, sectionTypeText=$sectionTypeText, dataHolder=$dataHolder)"
  }
}
