/*
 * Holds a suggestion row with two text lines and an optional image. hasSameContent compares id,
 * both lines and image but ignores dataHolder, so two rows that differ only in dataHolder count as
 * the same content even though the data class equals would call them different.
 */
package app.threaddetail

import app.display.ImageUrl
import app.display.ResourceReference
import app.sponsored.ItemPresentation

data class MultiLineSuggestion(
  override val id: Long,
  val dataHolder: DestinationHolder,
  val line1: ResourceReference,
  val line2: ResourceReference,
  val image: ImageUrl?
) : ItemPresentation(5) {
  override fun hasSameContent(other: Any?): Boolean {
    return if (this === other) {
      true
    } else {
      other is MultiLineSuggestion &&
          id == other.id &&
          line1 == other.line1 &&
          line2 == other.line2 &&
          image == other.image
    }
  }

  override fun toString(): String =
      "MultiLine(id=$id, dataHolder=$dataHolder, line1=$line1, line2=$line2, image=$image)"
}
