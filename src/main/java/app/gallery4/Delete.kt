/*
 * Gallery action carrying the single GalleryItem to delete.
 */
package app.gallery4

import app.gallery2.GalleryItem

data class Delete(
  val galleryItem: GalleryItem
): GalleryAction()
