/*
 * Base for list fragments that forward scrolling, scroll queries and state saving to a controller,
 * and keep the activity's app bar in step. Scrolling to a position collapses the bar and reset
 * expands it. The controller is built in onAttach, inflates the view in onCreateView and binds to
 * it in onViewCreated, so that call order is required.
 */
package app.exploration3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.RecyclerScrollController
import state.Scrollable
import com.google.android.material.appbar.AppBarLayout
import com.tippingcanoe.hukd.R

/**
 * Base [Fragment] showing a [RecyclerView] whose scrolling is handled by a
 * [RecyclerScrollController].
 */
abstract class DelegatingRecyclerFragment(
    @LayoutRes val layoutResId: Int = R.layout.fragment_recycler_view
) : Fragment(), Scrollable {

    /**
     * Assigned in onAttach. Any earlier read, including through recyclerView, layoutManager or the
     * Scrollable overrides, throws UninitializedPropertyAccessException.
     */
    internal lateinit var delegate: RecyclerScrollController
    /**
     * Looked up from the host activity in onViewCreated. It stays null without an activity or
     * without a view of that id, and then the expand and collapse calls are skipped.
     */
    var appBarLayout: AppBarLayout? = null

    /**
     * Scrolls the list to [position] and collapses the app bar.
     */
    fun scrollToOffset(position: Int, offset: Int = Int.MIN_VALUE, smooth: Boolean, force: Boolean = false) {
        delegate.scrollToPosition(position, offset, smooth, force)
        // Animated collapse, skipped when no app bar was found.
        appBarLayout?.setExpanded(false, true)
    }

    val recyclerView: RecyclerView
        get() = delegate.recyclerView

    val layoutManager: LinearLayoutManager
        get() = delegate.layoutManager

    /**
     * Resets scroll to top.
     */
    final override fun reset() {
        delegate.scrollToTop()
        appBarLayout?.setExpanded(true, true)
    }

    final override fun isScrollable(): Boolean = delegate.isAtTopOnly

    fun refresh() = delegate.restoreScrollPosition()

    final override fun canScrollUp(): Boolean = delegate.isFirstItemVisible

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so it exists before onCreateView inflates through it. It receives the
        // constructor's layoutResId and a true flag.
        delegate = RecyclerScrollController(layoutResId, context, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates whatever resource id the delegate exposes as orientation. attachToRoot is false
        // because the fragment manager adds the view to the container.
        return inflater.inflate(delegate.orientation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState)
        appBarLayout = activity?.findViewById<AppBarLayout?>(R.id.appbar_layout)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        delegate.saveState(outState)
    }
}
