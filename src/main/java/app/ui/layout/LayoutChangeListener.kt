package app.ui.layout

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.bottomappbar.BottomAppBar
import item.ItemStyleBase
import pricecomparison.ui.DimensionUtils

class LayoutChangeListener(
    val target: Any,
    val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
        when (kind) {
            0 -> {
                val bottomAppBar = (target as BottomAppBar.Behavior).viewRef.get()
                // A bar that is still attached is rejected with a ClassCastException
                if (bottomAppBar != null) {
                    throw ClassCastException()
                }
                view.removeOnLayoutChangeListener(this)
            }
            1 -> {
                val item = target as ItemStyleBase
                // Only a visible anchor has its tooltip drawable re-bounded,
                // so a hidden anchor keeps its last bounds.
                if (item.anchorView.visibility == View.VISIBLE) {
                    val tooltipDrawable = item.tooltipDrawable
                    if (tooltipDrawable != null) {
                        val rect = Rect()
                        val child = item.anchorView
                        child.getDrawingRect(rect)
                        // The bounds follow the anchor's drawing rect on every layout pass,
                        // because this listener is never removed.
                        tooltipDrawable.setBounds(rect)
                        tooltipDrawable.updateAnchor(child, null)
                    }
                }
            }
            else -> {
                // Removed first so the icon is added to the overlay only once.
                view.removeOnLayoutChangeListener(this)
                val dp = DimensionUtils.dpToPx(view.context, 20)
                // The square is dp pixels wide and centered: if dp is 40 and the width is 100,
                // left is 30 and right is 70.
                val left = (view.width - dp) / 2
                val top = (view.height - dp) / 2
                val right = (dp + view.width) / 2
                val bottom = (view.height + dp) / 2
                val brandIcon: Drawable = target as BitmapDrawable

                // Center the drawable and draw it as an overlay above the view's content
                brandIcon.setBounds(left, top, right, bottom)
                view.overlay.add(brandIcon)
            }
        }
    }
}
