package app.common.bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.SolidColor

/**
 * Creates a custom shadow modifier.
 *
 * @param brush The shadow brush
 * @param elevation The shadow elevation
 * @param blurRadius The blur radius
 * @param spreadRadius The spread radius
 * @param shape The shape
 */
fun Modifier.customShadow(
  brush: SolidColor,
  elevation: Float,
  blurRadius: Float,
  spreadRadius: Float,
  shape: RoundedCornerShape
) = composed {
  // The draw-cache block is rebuilt only when one of the shadow parameters changes
  val onBuildDrawCache = remember(shape, elevation, blurRadius, spreadRadius, brush) {
    // Built only when the shape, elevation, blur radius, spread radius or brush change; otherwise
    // the remembered block is reused.
    ShadowCacheLambda(shape, elevation, blurRadius, spreadRadius, brush)
  }
  // Chained after the incoming modifier, so the shadow draws on whatever the modifier already lays
  // out.
  then(Modifier.drawWithCache(onBuildDrawCache))
}
