package app.ui.editor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.loading.Loader
import app.tagged.LoaderManagerCompat
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R

/**
 * The content view is looked up in onViewCreated, so showContent and showPlaceholder must not run
 * before it.
 */
abstract class BaseFragment : ActivityHostFragment() {

    /**
     * Passed to initLoader when existing loaders are reconnected after recreation.
     */
    val loaderCallback = dataLoaderCallbacks(this, this::createLoaderById, this::onLoadComplete, this::onLoaderChanged)
    lateinit var content: ViewGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain R.id.content or this lookup fails.
        content = view.findViewById(R.id.content)
    }

    /**
     * Ids of the loaders whose callbacks are reconnected when the fragment is recreated.
     */
    open fun getLoaderIds(key: Int): IntArray {
        return intArrayOf()
    }

    /**
     * Hides the placeholder and refreshes the adapter before the content is shown again.
     */
    open fun showContent() {
        emptyView!!.visibility = View.GONE
        requireActivity().invalidateMenu()
        content.visibility = View.VISIBLE
    }

    /**
     * Subclasses handle the results of their own loaders; unknown ids are rejected.
     */
    open fun onLoadComplete(id: Int, loader: Loader, status: Int, data: Bundle?) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    open fun onLoaderChanged(id: Int, loader: Loader) {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    /**
     * Subclasses create the loader for each id they use; unknown ids are rejected.
     */
    open fun createLoaderById(id: Int, args: Bundle?): Loader {
        throw IllegalArgumentException("Unknown loader id = $id")
    }

    // Reconnected once the view and its empty view exist (as BasePreferenceFragment does), since
    // onBeforeLoad shows the empty view.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing to reconnect on a first creation.
        if (savedInstanceState == null) {
            return
        }
        val loaderIds = getLoaderIds(0)
        val manager = LoaderManagerCompat.getInstance(this)
        // Reconnect the callback to loaders that already exist
        for (loaderId in loaderIds) {
            if (manager.getLoader<Any>(loaderId) != null) {
                // Runs before initLoader because initLoader can deliver a finished result at once,
                // and the subclass must be ready for it.
                onBeforeLoad(loaderId)
                manager.initLoader(loaderId, null, loaderCallback)
            }
        }
    }

    /**
     * Called only for loaders that survived recreation, just before their callback is reattached.
     */
    open fun onBeforeLoad(id: Int) {}

    open fun onContentReady() {
        showContent()
    }

    /** The empty view in its loading state over the content; before the view exists there is nothing to show. */
    fun showLoading() {
        if (view == null) return
        emptyView!!.type = EmptyView.Type.LOADING
        showEmptyView()
    }

    /** The content again in place of the loading state. */
    fun hideLoading() {
        if (view != null) showContent()
    }

    /**
     * Content is hidden before the placeholder is shown so the two are never visible at once.
     */
    override fun showEmptyView() {
        content.visibility = View.GONE
        super.showEmptyView()
    }
}
