package app.ui.actions

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.image.ImageRequestBuilder
import app.imageloader.ImageLoaders

/**
 * Returns null when the loaded drawable is not a BitmapDrawable.
 */
public suspend fun BitmapLoader.loadBitmapDrawable(url: String): Bitmap? {
  val request = ImageRequestBuilder(context)
    .apply {
      data = url
    }
    .build()
  val imageLoader = ImageLoaders.get(request.context)
  val drawable = imageLoader.execute(request).drawable
  return (drawable as? BitmapDrawable)?.bitmap
}
