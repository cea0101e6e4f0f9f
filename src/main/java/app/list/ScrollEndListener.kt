package app.list

import androidx.recyclerview.widget.RecyclerView
import app.state.SubmissionFormStore

internal class ScrollEndListener(private val scrollable: SubmissionFormStore) :
    RecyclerView.AdapterDataObserver() {

    var scrolled = false

    // Runs the pending action once when items are inserted at the top.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Only insertions at position 0 trigger scrollToTop, and only if scrolled was set
        // beforehand.
        if (positionStart == 0) {
            if (scrolled) {
                scrollable.scrollToTop()
            }
        }

        // Any insertion clears the flag, so one scrolled setting triggers at most one scrollToTop.
        scrolled = false
    }
}
