package app.state

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth-scrolls until the target item's start sits [offset] pixels below the list's start.
 */
class ScrollToPositionScroller(context: Context, private val offset: Int) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        boxStart + offset - viewStart
}
