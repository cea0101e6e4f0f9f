/*
 * Draws a shadow divider, through BaseDividerDecoration's hooks, only where a reply-list preview
 * of a deal or discussion, expired or not, is followed by a comment. Sizes and colours are set on
 * inherited fields in init, and drawDivider draws the shadow drawable in the given bounds.
 * drawLastItemDivider fills the gap below a last item that ends above the list's bottom with the
 * background colour. shouldDrawAfter returns false for every type.
 */
package prisalor

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tippingcanoe.hukd.R
import app.common.navigation.ThemeColors
import androidx.appcompat.view.ContextThemeWrapper

class ThreadDetailDividerDecoration(themeContext: ContextThemeWrapper) :
    BaseDividerDecoration() {
    private val divider: Drawable?
    private val backgroundColor: Int

    /**
     * Reused by each drawDivider call, so drawing allocates no Rect.
     */
    private val bounds = Rect()

    init {
        val resources = themeContext.resources
        dividerSize = resources.getDimensionPixelOffset(R.dimen.thread_detail_divider_height)
        drawableHeight =
            resources.getDimensionPixelOffset(R.dimen.thread_detail_decorator_drawable_height)

        // Setup the drawable
        divider = ContextCompat.getDrawable(themeContext, R.drawable.shadow_divider)
        dividerColor = ThemeColors.resolve(themeContext, R.attr.dividerColor)
        backgroundColor = ThemeColors.resolve(themeContext, R.attr.colorBackgroundOld)
    }

    override fun drawLastItemDivider(
        layout: androidx.recyclerview.widget.LinearLayoutManager,
        @NonNull canvas: Canvas,
        @NonNull parent: androidx.recyclerview.widget.RecyclerView,
        currentItemPosition: Int,
        currentItemCount: Int,
    ) {
        // If this is the last item, check if we need to fill the background
        if (currentItemPosition != currentItemCount - 1) return
        val currentView = layout.findViewByPosition(currentItemPosition) ?: return

        // Are we below the bottom of the view?
        val offset = parent.height - currentView.bottom - currentView.translationY.toInt()
        // offset is the distance from the last item's translated bottom to the parent's bottom; 0
        // or less means the item reaches the bottom and no fill is needed. For example, a height
        // of 1200 and a bottom of 900 give a 300 px fill.
        if (offset <= 0) return

        val params = currentView.layoutParams as RecyclerView.LayoutParams
        val left = 0f
        val top = (currentView.bottom + params.bottomMargin).toFloat() + currentView.translationY
        val right = parent.width.toFloat()
        val bottom = top + offset

        // If yes then fill the background
        dividerPaint.color = backgroundColor
        // Mutates the inherited dividerPaint, so it keeps backgroundColor and this alpha
        // afterwards; the alpha follows the item's, so 1.0 gives 255.
        dividerPaint.alpha = (currentView.alpha * 255).toInt()
        canvas.drawRect(left, top, right, bottom, dividerPaint)
    }

    override fun drawDivider(
        @NonNull canvas: Canvas,
        @NonNull currentItemView: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Same as bounds.set(left, top, right, bottom); a null drawable leaves the canvas
        // untouched.
        bounds[left, top, right] = bottom
        divider?.bounds = bounds
        divider?.alpha = (currentItemView.alpha * 255).toInt()
        divider?.draw(canvas)
    }

    override fun shouldDrawBetween(currentViewType: Int, nextViewType: Int): Boolean {
        // Four alternatives, each needing a comment as the next item; && binds tighter than ||, so
        // the pairs do not mix.
        return currentViewType == R.id.adapter_delegate_view_type_reply_list_thread_deal_preview && nextViewType == R.id.adapter_delegate_view_type_comment //DEAL & Feedback reply
                || currentViewType == R.id.adapter_delegate_view_type_reply_list_thread_deal_preview_expired && nextViewType == R.id.adapter_delegate_view_type_comment||
                currentViewType == R.id.adapter_delegate_view_type_reply_list_thread_discussion_feedback_preview && nextViewType == R.id.adapter_delegate_view_type_comment ||
                currentViewType == R.id.adapter_delegate_view_type_reply_list_thread_discussion_feedback_preview_expired && nextViewType == R.id.adapter_delegate_view_type_comment
    }

    override fun shouldDrawAfter(viewType: Int): Boolean {
        return false
    }
}
