/*
 * Draw callback that paints a dashed progress bar: a full-length track, then a progress segment
 * over it, with both sharing width, cap and spacing.
 */
package app.ui3

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.sponsored2.drawDashedLine

class CanvasDrawLambda(
    private val trackColor: Long,
    private val lineWidth: Float,
    private val cap: Int,
    private val spacing: Float,
    private val progress: Float,
    private val progressColor: Long,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        drawDashedLine(scope, 1.0f, trackColor, lineWidth, cap, spacing)
        // Drawn second so that it lies on top of the track.
        drawDashedLine(scope, progress, progressColor, lineWidth, cap, spacing)
    }
}
