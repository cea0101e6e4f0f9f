/*
 * Gives horizontal list items edge spacing without drawing anything: onDraw is empty, and
 * getItemOffsets replaces the left and right offsets after the DividerItemDecoration call.
 */
package prisalor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration @JvmOverloads constructor(
    context: Context,
    @DimenRes leadingSpacingRes: Int,
    @DimenRes trailingSpacingRes: Int,
) :
    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
    val leadingSpacing: Int = context.resources.getDimensionPixelSize(leadingSpacingRes)
    val trailingSpacing: Int = context.resources.getDimensionPixelSize(trailingSpacingRes)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        parent.adapter?.let { adapter ->
            val currentItemCount = adapter.itemCount
            val currentItemPosition = parent.getChildAdapterPosition(view)
            // Example with leadingSpacing 16 and trailingSpacing 8 on three items: position 0 gets
            // left 16 and right 8, position 1 gets left 0 and right 8, and position 2 gets left 0
            // and right 16. A single item gets 16 on both sides. So the outer edges use
            // leadingSpacing and the gaps use trailingSpacing.
            when (currentItemPosition) {
                0 -> {
                    outRect.left = leadingSpacing
                    outRect.right = if (currentItemCount == 1) leadingSpacing else trailingSpacing
                }

                else -> {
                    outRect.left = 0
                    if (currentItemPosition == currentItemCount - 1) {
                        outRect.right = leadingSpacing
                    } else {
                        outRect.right = trailingSpacing
                    }
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    }
}
