package app.ui.editor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.cursor.BaseListAdapter

/**
 * A list screen whose adapter holds its own rows (no loader): the subclass builds the adapter in
 * onCreate, hands it over with [attachAdapter] and calls [loadItems]; the list (android.R.id.list)
 * shows it once the view exists. Scrolls are handed to [onScrolled]. Written from its one user,
 * WhatsNewFragment (no body in the tree).
 */
abstract class BaseAdapterFragment<RV : RecyclerView, A : BaseListAdapter> : RecyclerViewFragment<RV, LinearLayoutManager, A>() {

    lateinit var adapter: A

    /** A pull-to-refresh of [view]; screens whose rows are fixed ignore it. */
    abstract fun onRefresh(view: RV)

    abstract fun onScrolled(recyclerView: RV, dx: Int, dy: Int)

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /** Called before the view exists (onCreate): the adapter goes on the list once it is created. */
    fun attachAdapter(adapter: A) {
        this.adapter = adapter
        if (recyclerView != null) setRecyclerAdapter(adapter)
    }

    /** The adapter's rows are ready: the list is redrawn from them. */
    fun loadItems() {
        adapter.notifyDataSetChanged()
        if (recyclerView != null && adapter.itemCount > 0) showRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::adapter.isInitialized) {
            setRecyclerAdapter(adapter)
            if (adapter.itemCount > 0) showRecyclerView()
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            @Suppress("UNCHECKED_CAST")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                this@BaseAdapterFragment.onScrolled(recyclerView as RV, dx, dy)
            }
        })
    }
}
