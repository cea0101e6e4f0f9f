package app.ui.observer

import androidx.recyclerview.widget.RecyclerView
import app.ui.editor.RecyclerViewFragment

/**
 * The list observers the app registers on its adapters, by kind:
 * 1: [target] is a RecyclerView; rows inserted at the top scroll the list back to its start.
 * 3: [target] is a [RecyclerViewFragment]; once its adapter has rows, the list replaces the
 *    empty view (the pair of the loading state setRecyclerAdapter shows for an empty adapter).
 */
class ScrollToStartAdapterDataObserver(private val target: Any, private val kind: Int) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        if (kind == 3) showListIfFilled()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (kind) {
            1 -> if (positionStart == 0) (target as RecyclerView).scrollToPosition(0)
            3 -> showListIfFilled()
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        if (kind == 3) showListIfFilled()
    }

    private fun showListIfFilled() {
        val fragment = target as RecyclerViewFragment<*, *, *>
        val adapter = fragment.recyclerView?.adapter ?: return
        if (adapter.itemCount > 0) fragment.showRecyclerView()
    }
}
