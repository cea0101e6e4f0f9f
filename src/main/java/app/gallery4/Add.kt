/*
 * Gallery action carrying the single GalleryItem to add.
 */
package app.gallery4

import app.gallery2.GalleryItem

data class Add(
  val galleryItem: GalleryItem
): GalleryAction()
