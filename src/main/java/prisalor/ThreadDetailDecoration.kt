/*
 * Supplies thread-detail list details to BaseDividerDecoration: sizes and colours set on its
 * inherited fields in init, a shadow drawable for dividers, rules for which view types get one,
 * and a background fill below the last item. shouldDrawBetween decides for an adjacent pair of
 * view types, with extra checks the caller supplies, and shouldDrawAfter decides for a single
 * type. drawDivider draws the shadow drawable in the given bounds, and drawLastItemDivider paints
 * the space left under a short list.
 */
package prisalor

import android.content.Context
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

class ThreadDetailDecoration(
    context: Context,
    val additionalShouldDrawLineDividerCheck: List<(old: Int, new: Int) -> Boolean>,
) :
    BaseDividerDecoration() {
    private val divider: Drawable?
    private val backgroundColor: Int

    /**
     * Reused by every drawDivider call, so drawing allocates no Rect.
     */
    private val bounds = Rect()

    constructor(themeContext: ContextThemeWrapper) : this(themeContext, listOf())

    init {
        val resources = context.resources
        dividerSize = resources.getDimensionPixelOffset(R.dimen.thread_detail_divider_height)
        drawableHeight =
            resources.getDimensionPixelOffset(R.dimen.thread_detail_decorator_drawable_height)

        // Setup the drawable
        divider = ContextCompat.getDrawable(context, R.drawable.shadow_divider)
        dividerColor = ThemeColors.resolve(context, R.attr.dividerColor)
        backgroundColor = ThemeColors.resolve(context, R.attr.colorBackgroundOld)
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
        // Example: a parent height of 1000 and a last item bottom of 800 with translationY 0 give
        // an offset of 200. An item that reaches or passes the bottom gives zero or less, and
        // nothing is filled.
        if (offset <= 0) return

        val params = currentView.layoutParams as RecyclerView.LayoutParams
        val left = 0f
        // The fill starts below the item's bottom margin and follows its translation; its height
        // is offset.
        val top = (currentView.bottom + params.bottomMargin).toFloat() + currentView.translationY
        val right = parent.width.toFloat()
        val bottom = top + offset

        // If yes then fill the background
        dividerPaint.color = backgroundColor
        // This changes the inherited dividerPaint, which keeps backgroundColor and this alpha
        // after the call.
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
        // Kotlin's indexed set operator, equivalent to bounds.set(left, top, right, bottom). With
        // a null drawable nothing is drawn.
        bounds[left, top, right] = bottom
        divider?.bounds = bounds
        divider?.alpha = (currentItemView.alpha * 255).toInt()
        divider?.draw(canvas)
    }

    override fun shouldDrawBetween(currentViewType: Int, nextViewType: Int): Boolean {
        // any stops at the first lambda that returns true, but the list is evaluated on every
        // call, even when a built-in rule below already matches.
        val additionalChecksPassed = additionalShouldDrawLineDividerCheck.any { it(currentViewType, nextViewType) }
        // && binds tighter than ||, so each line is a separate alternative. A comment gap on
        // either side always qualifies, and a comment placeholder qualifies as the current item
        // whatever follows; the other rules need the exact pair.
        return (
                currentViewType == R.id.adapter_delegate_view_type_additional_info && nextViewType == R.id.adapter_delegate_view_type_additional_info
                        || currentViewType == R.id.adapter_delegate_view_type_comment_gap || nextViewType == R.id.adapter_delegate_view_type_comment_gap
                        || currentViewType == R.id.adapter_delegate_view_type_comment_placeholder
                        || currentViewType == R.id.adapter_delegate_view_type_comment && nextViewType == R.id.adapter_delegate_view_type_comment
                        || currentViewType == R.id.adapter_delegate_view_type_thread_detail_comment_header_section && (nextViewType == R.id.adapter_delegate_view_type_comment || nextViewType == R.id.adapter_delegate_view_type_comment_placeholder)
                        || currentViewType == R.id.adapter_delegate_view_type_thread_detail_comment_header_section && nextViewType == R.id.adapter_delegate_view_type_first_deal_poster_card
                        || currentViewType == R.id.adapter_delegate_view_type_first_deal_poster_card && nextViewType == R.id.adapter_delegate_view_type_comment
                        || additionalChecksPassed
                )
    }

    /**
     * Depends on one view type only, whatever follows it; each listed section, suggestion, ad and
     * insights type returns true.
     */
    override fun shouldDrawAfter(viewType: Int): Boolean {
        // Handle any types that need a divider after them (e.g. sections)
        return viewType == R.id.adapter_delegate_view_type_thread_detail_header_section
                || viewType == R.id.adapter_delegate_view_type_event_banner
                || viewType == R.id.adapter_delegate_view_type_thread_suggestion_list
                || viewType == R.id.adapter_delegate_view_type_keyword_suggestion_list
                || viewType == R.id.adapter_delegate_view_type_ad
                || viewType == R.id.adapter_delegate_view_type_thread_detail_comment_header_section
                || viewType == R.id.adapter_delegate_view_type_thread_insights_online
                || viewType == R.id.adapter_delegate_view_type_thread_insights_online_expired
                || viewType == R.id.adapter_delegate_view_type_thread_insights_local
                || viewType == R.id.adapter_delegate_view_type_thread_insights_local_expired

    }
}
