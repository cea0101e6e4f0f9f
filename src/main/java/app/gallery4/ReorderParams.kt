/*
 * Pairs a GalleryType mode with the gallery item list it applies to.
 */
package app.gallery4

import app.gallery2.GalleryItem
import app.reorder.GalleryType

data class ReorderParams(
  val galleryMode: GalleryType,
  val galleryImages: List<GalleryItem>
)
