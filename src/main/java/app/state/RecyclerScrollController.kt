/*
 * Owns a RecyclerView and its LinearLayoutManager and keeps the scroll position across state
 * saves. saveState writes the first visible position and its pixel offset into a Bundle.
 * onViewCreated binds the views and loads those values as pending. restoreScrollPosition or
 * restoreCallback then applies them once and clears them. onViewCreated must run before any other
 * member, because the view fields are lateinit.
 */
package app.state

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.androidcommontools.RecyclerViewContainerDelegateOnViewCreatedClosure
import com.tippingcanoe.hukd.R

internal class RecyclerScrollController(
    val orientation: Int,
    val context: Context,
    private val fixedSize: Boolean,
) : SubmissionFormStore {

    /**
     * Pending restore values; NO_POSITION means nothing is waiting to be applied.
     */
    private var pendingOffset = 0
    private var savedPosition = RecyclerView.NO_POSITION

    lateinit var recyclerView: RecyclerView
        private set

    lateinit var layoutManager: LinearLayoutManager
        private set

    /**
     * Applies the pending position once and then clears it. Unlike restoreScrollPosition, it does
     * not check the adapter or its item count.
     */
    val restoreCallback = {
        if (savedPosition != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPositionWithOffset(savedPosition, pendingOffset)
            savedPosition = RecyclerView.NO_POSITION
            pendingOffset = 0
        }
    }

    /**
     * Is false when item 0 is only partly visible or the list is empty, since the position is then
     * not 0.
     */
    override val isFirstItemVisible: Boolean
        get() = layoutManager.findFirstCompletelyVisibleItemPosition() == 0

    /**
     * Writes nothing when no item is visible, so a later restore keeps the defaults NO_POSITION
     * and 0.
     */
    internal fun saveState(outState: Bundle) {
        val positionToSave = layoutManager.findFirstVisibleItemPosition()
        if (positionToSave != RecyclerView.NO_POSITION) {
            outState.putInt(KEY_SAVED_POSITION, positionToSave)

            val view = layoutManager.findViewByPosition(positionToSave)
            // Offset is the gap from the padded edge to the item's leading edge, using 0 when the
            // view is null. Normal layout: top 40 and paddingTop 16 give 24. Reverse layout:
            // height 1000, paddingBottom 0 and bottom 900 give 100.
            val offset = if (layoutManager.reverseLayout) {
                // requires explanation, when the layoutManager is in ReverseLayout, the topmost element
                // will actually be at the bottom.
                recyclerView.height - recyclerView.paddingBottom - (view?.bottom ?: 0)
            } else {
                (view?.top ?: 0) - recyclerView.paddingTop
            }
            outState.putInt(KEY_SAVED_POSITION_OFFSET, offset)
        }
    }

    /**
     * Only reads the saved values here; the actual scroll waits until the adapter has items.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = ViewCompat.requireViewById(view, R.id.recycler_view)
        layoutManager = RecyclerViewContainerDelegateOnViewCreatedClosure(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(fixedSize)
        if (savedInstanceState != null) {
            savedPosition =
                savedInstanceState.getInt(KEY_SAVED_POSITION, RecyclerView.NO_POSITION)
            pendingOffset = savedInstanceState.getInt(KEY_SAVED_POSITION_OFFSET, 0)
        }
    }

    /**
     * Keeps the pending values when the adapter is missing, empty or too short. For example, a
     * saved position 30 with 20 items stays pending for a later call.
     */
    fun restoreScrollPosition() {
        recyclerView.adapter?.let { adapter ->
            if (adapter.itemCount > 0 && savedPosition != RecyclerView.NO_POSITION &&
                savedPosition < adapter.itemCount
            ) {
                layoutManager.scrollToPositionWithOffset(savedPosition, pendingOffset)
                savedPosition = RecyclerView.NO_POSITION
                pendingOffset = 0
            }
        }
    }

    /**
     * Int.MIN_VALUE marks that no offset was given. For a smooth scroll to a target far away, it
     * first jumps to within 10 items. For example, with first visible 50 and target 5, 50 > 15, so
     * it jumps to 15 and then scrolls smoothly.
     */
    fun scrollToPosition(
        position: Int,
        offset: Int = Int.MIN_VALUE,
        smooth: Boolean = true,
        notifyAdapter: Boolean = false
    ) {
        if (smooth) {
            when {
                // If the view is too far then jump to anywhere within range first so
                // smooth scroller has less distance to travel and avoids jank
                layoutManager.findFirstVisibleItemPosition() > position + 10 ->
                    layoutManager.scrollToPosition(position + 10)
                layoutManager.findLastVisibleItemPosition() < position - 10 ->
                    layoutManager.scrollToPosition(position - 10)
            }
            if (notifyAdapter) recyclerView.adapter?.notifyItemChanged(position)
            // When an offset is given, a ScrollToPositionScroller built with it is aimed at the
            // target; otherwise the default smooth scroll is used.
            if (offset != Int.MIN_VALUE) {
                val scroller = ScrollToPositionScroller(
                    recyclerView.context,
                    offset
                )
                scroller.targetPosition = position
                recyclerView.layoutManager?.startSmoothScroll(scroller)
            } else {
                recyclerView.smoothScrollToPosition(position)
            }
        } else {
            if (notifyAdapter) recyclerView.adapter?.notifyItemChanged(position)
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    override fun scrollToTop() {
        // Scrolls smoothly to item 0 with no offset.
        scrollToPosition(0, Int.MIN_VALUE, true)
    }

    /**
     * True only when item 0 is the sole visible item; an empty list gives NO_POSITION, so this is
     * false.
     */
    override val isAtTopOnly: Boolean
        get() = (
            layoutManager.findFirstVisibleItemPosition() == 0 &&
                layoutManager.findLastVisibleItemPosition() == 0
            )

    /**
     * Bundle keys shared by saveState and onViewCreated.
     */
    private companion object {
        const val KEY_SAVED_POSITION = "state:saved_position"
        const val KEY_SAVED_POSITION_OFFSET = "state:saved_position_offset"
    }
}
