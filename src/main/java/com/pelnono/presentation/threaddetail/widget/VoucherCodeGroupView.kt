/*
 * Draws a dashed outline with rounded corners around the group's children, with a scissors icon
 * tinted in the secondary colour set into a gap in the top edge. Sizes, colour, dash pattern and
 * icon bounds are resolved once in init. onDraw reuses a single path and rectangle to trace the
 * outline clockwise. The trace starts right of the icon and ends at its left edge.
 */
package com.pelnono.presentation.threaddetail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.tippingcanoe.hukd.R

import app.common.navigation.ThemeColors

import androidx.core.graphics.drawable.DrawableCompat

import androidx.core.content.ContextCompat

class VoucherCodeGroupView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
  /**
   * The corner arcs are drawn in squares this many pixels wide, so the visible radius is half this
   * value.
   */
  private val cornerRadius = resources.getDimensionPixelSize(R.dimen.text_view_voucher_corner_radius)
  private var strokeColor: Int
  private val strokePaint: Paint
  private val dashEffect: DashPathEffect
  private val scissorsLeft: Int
  private var scissorsDrawable: Drawable? = null
  /**
   * Stays null if the icon cannot be loaded; the path then gets no moveTo, and its first line
   * starts from the origin.
   */
  private var scissorsRight: Int? = null
  private var lineTop: Int

  /**
   * Setting this does not invalidate the view, so a change shows only at the next redraw.
   */
  var isUsed = false

  private val path = Path()
  private val cornerRect = RectF()

  init {
    isClickable = false
    // A view group skips onDraw unless told otherwise; the outline and the icon are drawn there.
    setWillNotDraw(false)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
    context.theme

    strokeColor = ThemeColors.resolve(context, R.attr.colorSecondary)

    strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    strokePaint.style = Paint.Style.STROKE
    strokePaint.strokeWidth = resources.getDimension(R.dimen.text_view_voucher_code_stroke_width)

    val dashLength = resources.getDimension(R.dimen.text_view_voucher_code_dash_size)
    val dashSpace = resources.getDimension(R.dimen.text_view_voucher_code_space_size)
    dashEffect = DashPathEffect(floatArrayOf(dashLength, dashSpace), 0f)

    scissorsLeft = resources.getDimensionPixelSize(R.dimen.text_view_voucher_code_scissors_left)
    // The icon spans from scissorsLeft to scissorsRight at the top of the view; for example, a 40
    // px icon with scissorsLeft 12 gives scissorsRight 52.
    scissorsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_scissors_16dp)?.let { drawable ->
      DrawableCompat.setTint(drawable, strokeColor)
      scissorsRight = drawable.intrinsicWidth + scissorsLeft
      drawable.bounds = Rect(scissorsLeft, 0, scissorsRight!!, drawable.intrinsicHeight)
      drawable
    }

    lineTop = resources.getDimensionPixelSize(R.dimen.text_view_voucher_code_line_top)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    scissorsDrawable?.draw(canvas)
    strokePaint.pathEffect = dashEffect
    strokePaint.color = strokeColor

    // When isUsed is true, drawing stops after the icon, and the outline below is not traced.
    if (isUsed) {
      val backgroundPresentationPath = Path()
      canvas.drawPath(backgroundPresentationPath, strokePaint)
      return
    }

    // Edges are inset by the full stroke width so the centred stroke stays inside the view; for
    // example, width 300 and stroke 2 give right 298.
    val left = strokePaint.strokeWidth.toInt()
    val right = (width - strokePaint.strokeWidth).toInt()
    val bottom = (height - strokePaint.strokeWidth).toInt()

    // Dashed outline with rounded corners, starting right of the scissors icon
    path.apply {
      reset()
      scissorsRight?.let {
        moveTo(it.toFloat(), lineTop.toFloat())
      }
      lineTo((right - cornerRadius / 2).toFloat(), lineTop.toFloat())
      cornerRect.top = lineTop.toFloat()
      cornerRect.left = right - cornerRadius.toFloat()
      cornerRect.bottom = lineTop + cornerRadius.toFloat()
      cornerRect.right = right.toFloat()
      // The arc starts where the line ends. With forceMoveTo true it begins a new contour there.
      // For example, with radius 16, right 298 and lineTop 10, the line stops at (290, 10), and
      // the arc runs from there to (298, 18).
      arcTo(cornerRect, 270f, 90f, true)

      lineTo(right.toFloat(), (bottom - cornerRadius / 2).toFloat())
      cornerRect.top = bottom - cornerRadius.toFloat()
      cornerRect.left = right - cornerRadius.toFloat()
      cornerRect.bottom = bottom.toFloat()
      cornerRect.right = right.toFloat()
      // Angles follow Android's y-down canvas, so 0 to 90 sweeps from the right side down to the
      // bottom.
      arcTo(cornerRect, 0f, 90f, true)

      lineTo((cornerRadius / 2 + left).toFloat(), bottom.toFloat())
      cornerRect.top = bottom - cornerRadius.toFloat()
      cornerRect.left = left.toFloat()
      cornerRect.bottom = bottom.toFloat()
      cornerRect.right = left + cornerRadius.toFloat()
      arcTo(cornerRect, 90f, 90f, true)

      lineTo(left.toFloat(), (cornerRadius / 2 + lineTop).toFloat())
      cornerRect.top = lineTop.toFloat()
      cornerRect.left = left.toFloat()
      cornerRect.bottom = lineTop + cornerRadius.toFloat()
      cornerRect.right = left + cornerRadius.toFloat()
      arcTo(cornerRect, 180f, 90f, true)

      // Stopping at scissorsLeft leaves the gap between scissorsLeft and scissorsRight open for
      // the icon.
      lineTo(scissorsLeft.toFloat(), lineTop.toFloat())
    }

    canvas.drawPath(path, strokePaint)
  }
}
