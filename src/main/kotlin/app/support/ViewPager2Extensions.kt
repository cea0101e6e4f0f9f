package app.support

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.logging.LogCategory
import app.threaddetail2.Logger

/**
 * Doubles the touch slop of the pager's inner RecyclerView, so a drag has to travel twice as far
 * before the pager scrolls (vertical lists inside the pages keep their gestures). The fields are
 * private to the libraries: if one is renamed the pager keeps its default slop and this logs.
 */
fun ViewPager2.doubleFlingVelocity() {
    try {
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.setInt(recyclerView, touchSlop * 2)
    } catch (e: Exception) {
        Logger.log(LogCategory.REFLECTION, "ViewPager2Extensions", throwable = e)
    }
}
