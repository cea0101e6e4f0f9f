package app.image

import android.content.Context
import coil.Coil
import javax.inject.Inject

/**
 * Makes the [ImageLoader] that a screen's list delegates show their images with, over the app's
 * one Coil loader (so its memory and disk caches are shared by every screen).
 */
class ImageLoaderFactory @Inject constructor(private val context: Context) {

    fun create(): ImageLoader = ImageLoader(Coil.imageLoader(context))
}
