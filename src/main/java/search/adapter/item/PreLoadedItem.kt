/*
 * Row model for a preloaded entry with a title, an image URL and a DestinationDataHolder. equals
 * and hashCode cover all four fields, while hasSameContent compares only id, title and image, so a
 * change confined to the holder does not count as a content change.
 */
package search.adapter.item

import app.sponsored.ItemPresentation
import app.display.ImageUrl
import app.display.TextModel

class PreLoadedItem(
    override val id: Long,
    val title: TextModel,
    val image: ImageUrl,
    val dataHolder: DestinationDataHolder
) : ItemPresentation(8) {

  fun stableId(): Long {
    return id
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PreLoadedItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (image != other.image) return false
    if (dataHolder != other.dataHolder) return false

    return true
  }

  override fun hasSameContent(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same class; a null or subclass instance returns false before the cast
    // below.
    if (javaClass != other?.javaClass) return false
    other as PreLoadedItem

    if (id != other.id) return false
    if (title != other.title) return false
    if (image != other.image) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + image.hashCode()
    result = 31 * result + dataHolder.hashCode()
    return result
  }

  override fun toString(): String {
    return "PreLoaded(id=$id, title=$title, image=$image, dataHolder=$dataHolder)"
  }
}
