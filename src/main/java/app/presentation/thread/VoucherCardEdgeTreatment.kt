package app.presentation.thread

import app.shape.CutoutEdgeTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

/**
 * Edge treatment that scales the edge center (by 0.5 on the top edge, by 1.5 otherwise), reports
 * the new center and draws the inner cutout treatment there.
 */
internal data class VoucherCardEdgeTreatment(
  val isTopEdge: Boolean,
  val onEdgeCenterSet: (Float, Float) -> Unit,
) : EdgeTreatment() {

  /**
   * Fixed cutout geometry. Only the center passed in on each call changes.
   */
  private val innerEdge =
    CutoutEdgeTreatment().apply {
      offset = 0f
      depth = 5f
      size = 30f
      inset = 0f
      radius = 100f
    }

  override fun getEdgePath(
    length: Float,
    center: Float,
    interpolation: Float,
    shapePath: ShapePath
  ) {
    // For example, a center of 200 becomes 100 on the top edge and 300 on any other edge.
    val newCenter = if(isTopEdge) center * 0.5f else center * 1.5f
    val newRadius = 100f
    // Runs on every path computation, before the cutout is drawn, and always reports a radius of
    // 100.
    onEdgeCenterSet(newCenter, newRadius)
    innerEdge.getEdgePath(length, newCenter, interpolation, shapePath)
  }
}
