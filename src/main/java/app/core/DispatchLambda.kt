/*
 * Implements a one-argument function whose behaviour depends on kind, with threshold and owner
 * read differently for each kind. Kind 0 forwards a frame time to a Controller, and kind 1 draws
 * the content and then a line along the bottom in the painter's color. Kind 2 rebuilds
 * bottom-sheet anchors for a new size and reselects the settled value. Any other kind fills an
 * AnchorBuilder for swipe-to-dismiss. All four branches return Unit.
 */
package app.core

import B.Painter
import F0.DrawScope
import V.AnchorBuilder
import V.AnchorMap
import V.DismissNode
import V.DismissValue
import V.SheetBuilder
import V.SheetState
import V.SheetValue
import a1.FloatCompare
import a1.Size
import app.presentation.loading.Offsets
import app.presentation.loading.Sizes
import s0.Drawing
import kotlin.jvm.internal.Lambda

/**
 * threshold is a duration scale for kind 0, a line width for kind 1, a sheet height for kind 2 and
 * a swipe distance otherwise.
 */
class DispatchLambda(
    @JvmField val threshold: Float,
    @JvmField val kind: Int,
    @JvmField val owner: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds the kind 1 drawing variant.
     */
    constructor(threshold: Float, painter: Painter) : this(threshold, 1, painter)

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val frameTimeNanos = (p1 as Number).toLong()
                val controller = this.owner as Controller
                // No frame is forwarded while the controller is seeking.
                if (!controller.isSeeking()) {
                    controller.onFrame(frameTimeNanos, threshold)
                }
                Unit
            }
            1 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawContent()
                val width = threshold
                // A zero width draws only the content.
                if (!FloatCompare.isEqual(width, 0.0f)) {
                    val graphicsLayer = drawScope.canvasScope
                    val strokeWidth = graphicsLayer.density() * width
                    // The line is centred half a stroke above the bottom edge to stay inside the
                    // bounds; width 1 at density 3 gives a 3 px stroke at height minus 1.5.
                    val y = Sizes.height(graphicsLayer.size()) - strokeWidth / 2
                    Drawing.drawLine(
                        drawScope, (this.owner as Painter).color, Offsets.offset(0.0f, y),
                        Offsets.offset(Sizes.width(graphicsLayer.size()), y), strokeWidth, 0.0f, 496
                    )
                }
                Unit
            }
            2 -> {
                val packedSize = (p1 as Size).packedValue
                val height = threshold
                val sheetState = this.owner as SheetState
                val sheetBuilder = SheetBuilder(height, packedSize, sheetState)
                val anchorBuilder = AnchorBuilder()
                sheetBuilder.invoke(anchorBuilder)
                val anchors = anchorBuilder.anchors
                val anchorMap = AnchorMap(anchors)
                // Target ordinal 0 keeps Hidden; ordinals 1 and 2 prefer PartiallyExpanded, then
                // Expanded, falling back to Hidden when neither anchor exists; any other ordinal
                // throws.
                val ordinal = (sheetState.draggableState.targetValue.value as SheetValue).ordinal
                var settledValue = SheetValue.Hidden
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    var candidate = SheetValue.PartiallyExpanded
                    if (!anchors.containsKey(candidate)) {
                        candidate = SheetValue.Expanded
                        if (anchors.containsKey(candidate)) {
                            settledValue = candidate
                        }
                    } else {
                        settledValue = candidate
                    }
                }
                sheetState.draggableState.updateAnchors(anchorMap, settledValue)
                Unit
            }
            else -> {
                val anchorBuilder = p1 as AnchorBuilder
                // Settled sits at 0; StartToEnd gets the positive distance and EndToStart the
                // negative, each only when that direction is enabled.
                anchorBuilder.at(DismissValue.Settled, 0.0f)
                val node = this.owner as DismissNode
                val startToEnd = node.startToEndEnabled
                val distance = threshold
                if (startToEnd) {
                    anchorBuilder.at(DismissValue.StartToEnd, distance)
                }
                if (node.endToStartEnabled) {
                    anchorBuilder.at(DismissValue.EndToStart, -distance)
                }
                Unit
            }
        }
    }
}
