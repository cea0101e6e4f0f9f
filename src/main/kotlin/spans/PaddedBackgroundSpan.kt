package spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.display.ColorSpec
import colors.resolveColor
import kotlin.math.roundToInt

/** Paints [color] behind its text, widened by a small padding on either side (PaddedBackground's span). */
class PaddedBackgroundSpan(context: Context, color: ColorSpec) : ReplacementSpan() {
    private val backgroundColor = context.resolveColor(color)
    private val padding = 4 * context.resources.displayMetrics.density

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) paint.getFontMetricsInt(fm)
        return (paint.measureText(text, start, end) + 2 * padding).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textColor = paint.color
        paint.color = backgroundColor
        canvas.drawRect(x, top.toFloat(), x + paint.measureText(text, start, end) + 2 * padding, bottom.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }
}
