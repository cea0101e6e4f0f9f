/*
 * Holds the image sources; the use case makes one loader item per entry.
 */
package app.reorder

import app.gallery2.ImageSource

data class PrepareUploadImageParams(
  val items: List<ImageSource>
)
