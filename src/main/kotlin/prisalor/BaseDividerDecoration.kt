package prisalor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The thread screens' list dividers: below a row whose view type [shouldDrawAfter] names, or that
 * [shouldDrawBetween] pairs with the next row's type, a band of [dividerSize] px is kept and filled
 * with [dividerColor]; [drawDivider] draws the subclass's drawable over its top [drawableHeight] px.
 * [drawLastItemDivider] runs for every laid-out row (the subclasses act on the last one).
 */
abstract class BaseDividerDecoration : RecyclerView.ItemDecoration() {
    var dividerSize = 0
    var drawableHeight = 0
    var dividerColor = 0
    val dividerPaint = Paint().apply { style = Paint.Style.FILL }

    abstract fun drawLastItemDivider(layout: LinearLayoutManager, canvas: Canvas, parent: RecyclerView, currentItemPosition: Int, currentItemCount: Int)

    abstract fun drawDivider(canvas: Canvas, currentItemView: View, left: Int, top: Int, right: Int, bottom: Int)

    abstract fun shouldDrawBetween(currentViewType: Int, nextViewType: Int): Boolean

    abstract fun shouldDrawAfter(viewType: Int): Boolean

    private fun hasDivider(adapter: RecyclerView.Adapter<*>, position: Int): Boolean {
        if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) return false
        val viewType = adapter.getItemViewType(position)
        return shouldDrawAfter(viewType) || shouldDrawBetween(viewType, adapter.getItemViewType(position + 1))
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        outRect.set(0, 0, 0, if (hasDivider(adapter, parent.getChildAdapterPosition(view))) dividerSize else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val layout = parent.layoutManager as? LinearLayoutManager ?: return
        val itemCount = adapter.itemCount
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (hasDivider(adapter, position)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                dividerPaint.color = dividerColor
                dividerPaint.alpha = (child.alpha * 255).toInt()
                canvas.drawRect(0f, top.toFloat(), parent.width.toFloat(), (top + dividerSize).toFloat(), dividerPaint)
                drawDivider(canvas, child, 0, top, parent.width, top + drawableHeight)
            }
            drawLastItemDivider(layout, canvas, parent, position, itemCount)
        }
    }
}
