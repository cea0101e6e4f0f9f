/*
 * Thread images together with a tracking pixel string, null when absent.
 */
package app.gallery4

import app.gallery2.GalleryItem

data class ThreadImageList(
      val images: List<GalleryItem>
    , val displayTrackingPixel: String?
)
