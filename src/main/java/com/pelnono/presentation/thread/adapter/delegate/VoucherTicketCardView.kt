/*
 * Draws a card with custom top and bottom edges and a vertical dashed line across it.
 * applyShapeAppearance installs the edge treatments. Their callback stores the reported edge start
 * and length in edgeStartPosition and invalidates the view. onDraw reads that field to place the
 * line, so the callback must have fired before the first draw.
 */
package com.pelnono.presentation.thread.adapter.delegate

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.tippingcanoe.hukd.R
import voucher.EdgeStartPosition
import app.presentation.thread.VoucherCardEdgeTreatment

/**
 * Card with custom top and bottom edges and a dashed line drawn at the reported edge position.
 */
class VoucherTicketCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : MaterialCardView(context, attributeSet) {
    lateinit var edgeStartPosition: EdgeStartPosition
    private val paint = Paint()
    /**
     * 30-pixel dashes with 20-pixel gaps, starting at phase zero.
     */
    private val dashPathEffect = DashPathEffect(floatArrayOf(30f, 20f), 0f)
    private val typedValue = TypedValue()

    private val density: Float

    init {
        density = context.resources.displayMetrics.density
    }

    fun applyShapeAppearance() {
        // Both edges share this callback, so the last report wins; floats are truncated toward
        // zero.
        val onEdgeCenterSet: (Float, Float) -> Unit = { edgeStartPosition, edgeLength ->
            this.edgeStartPosition = EdgeStartPosition(position = edgeStartPosition.toInt(), length = edgeLength.toInt())
            invalidate()
        }

        // Builder defaults supply the corner treatments and the left/right edges
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(20.0f)
            .setTopEdge(VoucherCardEdgeTreatment(isTopEdge = true, onEdgeCenterSet = onEdgeCenterSet))
            .setBottomEdge(VoucherCardEdgeTreatment(isTopEdge = false, onEdgeCenterSet = onEdgeCenterSet))
            .build()
    }

    override fun onDraw(canvas: Canvas) {
        // 9dp in pixels plus 0.5 for rounding; density 2 gives 18.5.
        val padding = 9 * density + 0.5f
        paint.apply {
            context.theme.resolveAttribute(R.attr.dividerColor, typedValue, true)
            pathEffect = dashPathEffect
            strokeWidth = 5f
            color = typedValue.data
        }

        // The layout params must be MarginLayoutParams, or the cast throws.
        val marginStartEnd = (layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin + bottomMargin
        }.toFloat()

        // Start and end X are equal, so the line is vertical, at length/3.5 past the edge start;
        // position 100 and length 70 give x 120.
        val lineStartX = edgeStartPosition.position + (edgeStartPosition.length / 3.5f).toInt()
        val lineStartY = marginStartEnd + padding + 5f
        val lineEndX = edgeStartPosition.position + (edgeStartPosition.length / 3.5f).toInt()
        // With height 300, margins 20 and padding 18.5, the line runs from 43.5 to 256.5.
        val lineEndY = height - marginStartEnd - padding - 5f

        canvas.drawLine(lineStartX.toFloat(), lineStartY, lineEndX.toFloat(), lineEndY, paint)
    }
}
