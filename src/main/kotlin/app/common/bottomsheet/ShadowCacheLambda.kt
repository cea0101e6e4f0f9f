package app.common.bottomsheet

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas

/**
 * The draw-cache block of [customShadow]: the shape grown by [spreadRadius] on each side, filled
 * with [brush], blurred by [blurRadius] and drawn [elevation] pixels below the content.
 */
class ShadowCacheLambda(
    private val shape: RoundedCornerShape,
    private val elevation: Float,
    private val blurRadius: Float,
    private val spreadRadius: Float,
    private val brush: SolidColor,
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(scope: CacheDrawScope): DrawResult = with(scope) {
        val shadowSize = Size(size.width + spreadRadius * 2, size.height + spreadRadius * 2)
        val outline = shape.createOutline(shadowSize, layoutDirection, this)
        val paint = Paint()
        brush.applyTo(shadowSize, paint, 1f)
        if (blurRadius > 0f) {
            paint.asFrameworkPaint().maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        onDrawBehind {
            drawIntoCanvas { canvas ->
                canvas.save()
                canvas.translate(-spreadRadius, elevation - spreadRadius)
                canvas.drawOutline(outline, paint)
                canvas.restore()
            }
        }
    }
}
