/*
 * Decorates a RecyclerView list with a divider under each item that has a following item.
 * getItemOffsets reserves dividerHeight pixels below an item, and onDraw paints into that space.
 * Both call shouldDrawDivider with the view types of the item and the next one, so their choices
 * agree. The drawable or fallback paint and the height are fixed in init. Because onDraw is final,
 * subclasses change placement only through the open inset and offset hooks.
 */
package prisalor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R

/**
 * Draws a divider between items. It supports defining an overriding drawable for the dividers, otherwise it defaults
 * to a solid divider colour.
 */
open class DrawerListDivider @JvmOverloads constructor(
    context: Context,
    hasDivider: Boolean? = false,
) : RecyclerView.ItemDecoration() {

    /**
     * Public and mutable, but dividerHeight and dividerPaint are set only once in init. A drawable
     * assigned later is drawn at the height chosen there, and with neither a drawable nor a paint,
     * onDraw draws nothing.
     */
    var divider: Drawable? = null
    private val dividerPaint: Paint?
    @JvmField val dividerHeight: Int

    init {
        // Use listDivider drawable if requested
        if (hasDivider == true) {
            val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
            divider = a.getDrawable(0)
            a.recycle()
        }

        // divider is still null when hasDivider is false or when the theme has no listDivider; in
        // both cases the solid colour from R.color.divider is used.
        if (divider != null) {
            dividerPaint = null
            dividerHeight = divider!!.intrinsicHeight
        } else {
            dividerPaint = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                color = ContextCompat.getColor(context, R.color.divider)
            }
            dividerHeight = context.resources.getDimensionPixelSize(R.dimen.drawer_list_divider_height)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)
        // The last item, and NO_POSITION (-1) are excluded here. -1 is excluded whatever the
        // adapter size.
        if (itemPosition == RecyclerView.NO_POSITION || itemPosition >= adapter.itemCount - 1) {
            // If last item, don't draw with an offset
            return
        }

        val itemViewType = adapter.getItemViewType(itemPosition)
        val nextItemViewType = adapter.getItemViewType(itemPosition + 1)

        val padding = if (shouldDrawDivider(itemViewType, nextItemViewType)) {
            dividerHeight
        } else {
            0
        }
        // Only the bottom edge is offset. Example: with three items and every pair allowed,
        // positions 0 and 1 get dividerHeight below them and position 2 gets nothing.
        outRect.set(0, 0, 0, padding)
    }

    final override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val adapter = parent.adapter ?: return // If there's no adapter, nothing to do

        val childCount = adapter.itemCount - 1 // Don't draw a line after the last item
        // Walks adapter positions rather than attached children, so it asks the layout manager for
        // each view and skips positions that have no view laid out.
        for (i in 0 until childCount) {
            val itemViewType = adapter.getItemViewType(i)
            val nextItemViewType = adapter.getItemViewType(i + 1)
            if (!shouldDrawDivider(itemViewType, nextItemViewType)) continue
            val childView: View = layoutManager?.findViewByPosition(i) ?: continue

            val context = parent.context
            // Adding translationY keeps the divider with its item while the item is animated;
            // getExtraOffset receives the next item's view type, not this item's.
            val dividerTop: Int = childView.bottom + getExtraOffset(context, nextItemViewType) + childView.translationY.toInt()
            val dividerLeftAdjusted = dividerLeft + this.getStartInset(childView)
            val dividerRightAdjusted = dividerRight - this.getEndInset(childView)
            val dividerBottom = dividerTop + dividerHeight
            // Mirrors the item's fade: an alpha of 0.5 gives 127.
            val dividerAlpha = (childView.alpha * 255).toInt()

            if (divider != null) {
                divider!!.alpha = dividerAlpha
                divider!!.setBounds(dividerLeftAdjusted, dividerTop, dividerRightAdjusted, dividerBottom)
                divider!!.draw(c)
            } else if (dividerPaint != null) {
                dividerPaint.alpha = dividerAlpha
                c.drawRect(
                    dividerLeftAdjusted.toFloat(), dividerTop.toFloat(),
                    dividerRightAdjusted.toFloat(), dividerBottom.toFloat(), dividerPaint
                )
            }
        }
    }

    open fun getExtraOffset(context: Context, viewType: Int): Int {
        return 0
    }

    open fun getStartInset(child: View): Int {
        return 0
    }

    open fun getEndInset(child: View): Int {
        return 0
    }

    open fun shouldDrawDivider(prevViewType: Int, nextViewType: Int): Boolean {
        return true
    }
}
