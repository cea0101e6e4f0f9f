package transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import coil.size.Size
import coil.transform.Transformation

/** Draws a ring of [color], [thickness] pixels wide, along the edge of a circle-cropped image (EventActivity's header image). */
class RingBorder(@ColorInt private val color: Int, private val thickness: Int) : Transformation {
    override val cacheKey: String = "${RingBorder::class.java.name}-$color-$thickness"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = thickness.toFloat()
            this.color = this@RingBorder.color
        }
        val radius = minOf(output.width, output.height) / 2f - thickness / 2f
        Canvas(output).drawCircle(output.width / 2f, output.height / 2f, radius, paint)
        return output
    }
}
