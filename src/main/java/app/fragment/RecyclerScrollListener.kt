/*
 * Reacts to RecyclerView scroll events in a way chosen by mode, casting target to a different type
 * for each mode. Mode 1 reports a vertical offset to a chat fragment's view model, and mode 3
 * recomputes a scrollbar controller's thumb sizes, positions and state. Mode 0 hides the soft
 * keyboard once dragging starts, and mode 2 forwards scroll-state changes to a callback. A target
 * of the wrong type for its mode throws ClassCastException on the first matching event.
 */
package app.fragment

import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import v2.RecyclerScrollListenerBase
import v2.ScrollbarController

/** [mode] selects which behaviour this listener provides for [target]. */
class RecyclerScrollListener(
    val target: Any,
    val mode: Int
) : RecyclerScrollListenerBase() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val target = this.target
        when (mode) {
            1 -> {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.U0()
                val fragment = target as GlobalChatFragment
                // The real offset is sent only when U0() returns 0.
                if (position == 0) {
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    fragment.viewModel.onScrollOffsetChanged(scrollOffset)
                } else {
                    // -1 when the list is not at its first item
                    fragment.viewModel.onScrollOffsetChanged(-1)
                }
            }
            3 -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val scrollbar = target as ScrollbarController
                val verticalRange = scrollbar.recyclerView.computeVerticalScrollRange()
                val height = scrollbar.recyclerViewHeight
                val minimumRange = scrollbar.scrollbarMinimumRange
                // A bar is needed only when the content range exceeds the view size and the view
                // is at least the minimum range. For example, range 2000 and height 800 leave 1200
                // > 0.
                scrollbar.needVerticalScrollbar = verticalRange - height > 0 && height >= minimumRange
                val horizontalRange = scrollbar.recyclerView.computeHorizontalScrollRange()
                val width = scrollbar.recyclerViewWidth
                val needHorizontal = horizontalRange - width > 0 && width >= minimumRange
                scrollbar.needHorizontalScrollbar = needHorizontal
                val needVertical = scrollbar.needVerticalScrollbar
                if (!needVertical && !needHorizontal) {
                    // Checking the current state first means setState(0) runs only on a change.
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0)
                    }
                } else {
                    if (needVertical) {
                        val heightF = height.toFloat()
                        scrollbar.verticalThumbCenterY =
                            ((heightF / 2.0f + verticalOffset) * heightF / verticalRange).toInt()
                        // Integer math: 800 * 800 / 2000 = 320, capped at the full height.
                        scrollbar.verticalThumbHeight = Math.min(height, height * height / verticalRange)
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        val widthF = width.toFloat()
                        scrollbar.horizontalThumbCenterX =
                            ((widthF / 2.0f + horizontalOffset) * widthF / horizontalRange).toInt()
                        scrollbar.horizontalThumbWidth = Math.min(width, width * width / horizontalRange)
                    }
                    val state = scrollbar.state
                    // Only states 0 and 1 move to 1; any other state is left unchanged.
                    if (state == 0 || state == 1) {
                        scrollbar.setState(1)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                // The keyboard is hidden only when a drag begins, not on settling or idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val windowToken = recyclerView.windowToken
                    (target as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
                }
            }
            // The cast is unchecked, so a mismatched callback fails only when it is called.
            2 -> (target as (RecyclerView, Int) -> Unit)(recyclerView, newState)
        }
    }
}
