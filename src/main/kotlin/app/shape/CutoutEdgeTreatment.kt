package app.shape

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * Edge with a round notch cut into the shape at the edge's center (moved by [offset]): the notch is
 * [size] wide, at most [radius] on each side of its middle, and [depth] deep; it keeps [inset] away
 * from both ends of the edge.
 */
class CutoutEdgeTreatment : EdgeTreatment() {
    var offset = 0f
    var depth = 0f
    var size = 0f
    var inset = 0f
    var radius = 0f

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val halfWidth = minOf(size / 2f, radius) * interpolation
        val middle = center + offset
        val start = maxOf(middle - halfWidth, inset)
        val end = minOf(middle + halfWidth, length - inset)
        if (end <= start) {
            shapePath.lineTo(length, 0f)
            return
        }
        val notchDepth = depth * interpolation
        shapePath.lineTo(start, 0f)
        // From the left end of the notch through its deepest point (inside the shape) to its right end.
        shapePath.addArc(start, -notchDepth, end, notchDepth, 180f, -180f)
        shapePath.lineTo(length, 0f)
    }
}
