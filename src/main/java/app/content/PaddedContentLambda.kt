/*
 * Builds a PaddingSet from insets and hands it, with the composer, to a three-argument content
 * function. The top and bottom values depend on whether the sizes and placeables lists are empty
 * and on maxItems.
 */
package app.content

import androidx.compose.foundation.layout.a_2
import app.layout.InsetPadding
import app.layout.InsetsSource
import app.layout.PaddingSet
import app.measure.SlotMeasureScope
import app.ui.support.UiComposer
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import java.util.ArrayList

class PaddedContentLambda(
    val density: InsetsSource,
    val layoutDirection: SlotMeasureScope,
    sizes: ArrayList<*>,
    placeables: ArrayList<*>,
    val maxItems: Int?,
    val content: Function3<Any?, Any?, Any?, Any?>,
    val mode: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    val sizes: List<*> = sizes
    val placeables: List<*> = placeables

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as UiComposer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            val scope = layoutDirection
            val m = InsetPadding(density, scope)
            // The top inset applies only when sizes is empty; any entry in sizes makes the top 0.
            val top = if (sizes.isEmpty()) m.topPadding() else 0f
            // For example, with placeables non-empty and maxItems 3 the bottom is scope.toDp(3).
            // If placeables is empty or maxItems is null, the inset bottom padding is used
            // instead.
            val bottom = if (!placeables.isEmpty() && maxItems != null) {
                scope.toDp(maxItems)
            } else {
                m.bottomPadding()
            }
            val left = a_2.c(m, scope.layoutDirection)
            val right = a_2.b(m, scope.layoutDirection)
            val padding = PaddingSet(left, top, right, bottom)
            val zero: Int = 0
            content.invoke(padding, composer, zero)
        }
        return Unit
    }
}
