/*
 * Loads the URL through Coil's shared image loader and returns the bitmap only when the result is
 * a BitmapDrawable, and null otherwise.
 */
package app.ui.actions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import coil.Coil
import coil.request.ImageRequest

public suspend fun BitmapLoader.loadBitmapDrawable(url: String?): Bitmap? {
  val request = ImageRequest.Builder(context)
    .data(url)
    .build()
  val imageLoader = Coil.imageLoader(request.context)
  val drawable = imageLoader.execute(request).drawable
  return (drawable as? BitmapDrawable)?.bitmap
}
