package transformations

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** Crops an image to its centred square (EventActivity's header image, before the circle crop and ring). */
class CenterCrop : Transformation {
    override val cacheKey: String = CenterCrop::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        if (input.width == side && input.height == side) return input
        return Bitmap.createBitmap(input, (input.width - side) / 2, (input.height - side) / 2, side, side)
    }
}
