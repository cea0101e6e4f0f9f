/*
 * Base for list screens that draw user list rows from a content-provider cursor and fetch their
 * data with two further loaders, whose ids, arguments and builders subclasses supply. onCreate
 * builds and attaches the adapter, restores the first-request flag, passes the arguments to
 * onRestoreListState and calls initList, and onViewCreated later puts the adapter on the list.
 * When the cursor loader finishes, its cursor goes into the adapter; the first finish starts the
 * reload loader through reloadData, and later empty results show the subclass's empty view type.
 * The refresh loader is started from the tail row, the end of the list or onRefresh, and the
 * results of both loaders go to the subclass's onReloadLoaded and onItemsLoaded.
 */
package app.fragment

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseUserAdapter
import app.data.cursor.UriCursorLoader
import app.feed.viewholder.BaseUserViewHolder
import app.feed.viewholder.TextItemViewHolder
import app.tagged.LoaderManagerCompat
import app.ui.actions.PepperContentContract
import app.ui.adapters.BinderFactory
import app.ui.editor.BaseRecyclerFragment
import com.pelnono.apps.android.presentation.UserProfileActivity
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import prisalor.DrawerListDivider

abstract class BaseListFragment<T : app.loading.Loader, A : BaseUserAdapter> : BaseRecyclerFragment<RecyclerView, A>(), BinderFactory {

    /**
     * Set until the first cursor arrives, and saved in onSaveInstanceState, so a recreated
     * fragment that already had its first cursor does not start the reload again.
     */
    var firstRequestDone: Boolean = true

    /** True until the activity is created (onActivityCreated clears it). */
    var isRestoring: Boolean = true

    /** The list's adapter, built by createAdapter in onCreate. */
    lateinit var adapter: A

    /** The empty view's type for an empty list; subclasses name their own. */
    open val emptyViewType: EmptyView.Type get() = EmptyView.Type.EMPTY_NONE

    /** Called in onCreate, before the view exists: the adapter goes on the list once it is created. */
    fun attachAdapter(adapter: A) {
        this.adapter = adapter
        if (recyclerView != null) setRecyclerAdapter(adapter)
    }

    /**
     * Selection for the cursor loader; getSelectionArgs must supply one value for its one
     * placeholder.
     */
    open fun getListQuery(): String = "user_lists_list_id = ?"

    /**
     * Final, so subclasses cannot add work at start; it only defers to the base class.
     */
    final override fun onStart() {
        super.onStart()
    }

    /**
     * onRestoreListState also runs with the arguments in onCreate, so an override sees the same
     * bundle twice and must tolerate that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let { onRestoreListState(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_swipe_refresh_layout_with_landscape_margins, container, false)
    }

    /**
     * The tail row's button takes the same steps as onRefresh: it resets the tail type to 0, then
     * asks for the refresh loader.
     */
    final override fun onRowAction(view: View, holder: TextItemViewHolder) {
        adapter.setTailType(0)
        LoaderManagerCompat.getInstance(this).initLoader(refreshLoaderId, refreshArgs, loaderCallback)
    }

    /** The end of the list: the footer loading and the next page's loader (onRefresh), as the tail row's button does. */
    override fun onEndReached(recyclerView: RecyclerView) = onRefresh(recyclerView)

    fun onRefresh(view: RecyclerView) {
        adapter.setTailType(0)
        LoaderManagerCompat.getInstance(this).initLoader(refreshLoaderId, refreshArgs, loaderCallback)
    }

    /**
     * This runs before onCreateView, so createAdapter cannot rely on the view, and onViewCreated
     * sets the adapter on the list again. A missing saved flag reads as true, so a first launch
     * starts the reload when its first cursor arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = createAdapter()
        attachAdapter(adapter)

        savedInstanceState?.let {
            firstRequestDone = it.getBoolean(STATE_FIRST_REQUEST_DONE, true)
        }

        arguments?.let { onRestoreListState(it) }
        initList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider goes on each new view, and the adapter is set here because onCreate ran
        // before the list existed.
        recyclerView.addItemDecoration(DrawerListDivider(requireContext(), false))
        setRecyclerAdapter(adapter)
    }

    override fun createLoaderById(id: Int, args: Bundle?): app.loading.Loader {
        return when (id) {
            // createItem builds both loaders; only the id and args differ.
            reloadLoaderId, refreshLoaderId -> createItem(args)
            else -> super.createLoaderById(id, args)
        }
    }

    override fun onLoadComplete(id: Int, loader: app.loading.Loader, resultCode: Int, resultData: Bundle?) {
        when (id) {
            reloadLoaderId -> onReloadLoaded(loader, resultCode, resultData)
            refreshLoaderId -> onItemsLoaded(loader, resultCode, resultData)
            else -> super.onLoadComplete(id, loader, resultCode, resultData)
        }
    }

    override fun onLoaderChanged(id: Int, loader: app.loading.Loader) {
        when (id) {
            reloadLoaderId, refreshLoaderId -> {
                // Do nothing
            }
            else -> super.onLoaderChanged(id, loader)
        }
    }

    final override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        when (loader.id) {
            listLoaderId -> {
                adapter.swapCursor(cursor)
                showRecyclerView()

                // Example: the first cursor arrives with 0 rows, so the flag flips to false and
                // reloadData runs, but the empty view is left alone. A later cursor with 0 rows,
                // or a null one, sets emptyViewType.
                if (firstRequestDone) {
                    firstRequestDone = false

                    reloadData()
                } else if (cursor == null || cursor.count == 0) {
                    emptyView.type = emptyViewType
                }
            }
            else -> super.onLoadFinished(loader, cursor)
        }
    }

    final override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            listLoaderId -> {
                // Rows come from the user lists URI with the subclass's projection, selection and
                // arguments, sorted by user_lists_order.
                UriCursorLoader(
                    requireContext(),
                    PepperContentContract.userListsUri,
                    projection,
                    getListQuery(),
                    getSelectionArgs(args),
                    "user_lists_order"
                )
            }
            else -> super.onCreateLoader(id, args)
        }
    }

    final override fun onLoaderReset(loader: Loader<Cursor>) {
        when (loader.id) {
            listLoaderId -> {
                // Null makes the adapter let go of the cursor the loader is about to close.
                adapter.swapCursor(null)
            }
            else -> super.onLoaderReset(loader)
        }
    }

    override fun reloadData() {
        super.reloadData()
        LoaderManagerCompat.getInstance(this).initLoader(reloadLoaderId, reloadArgs, loaderCallback)
    }

    final override fun onUserClicked(holder: BaseUserViewHolder) {
        val activity = requireActivity()
        // Opens the profile for the row's userId; the other arguments are left null and false.
        activity.startActivity(UserProfileActivity.createIntent(activity, holder.userId, null, null, false))
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        state.putBoolean(STATE_FIRST_REQUEST_DONE, firstRequestDone)
    }

    open fun onRestoreListState(state: Bundle) = Unit

    /**
     * Id of the cursor loader that feeds the adapter; it must differ from the two ids below so
     * that each when branch routes its own loader.
     */
    abstract val listLoaderId: Int

    abstract val refreshLoaderId: Int

    abstract val reloadLoaderId: Int

    /**
     * Receives the args given to onCreateLoader for the list loader; their count must match the
     * placeholders in getListQuery.
     */
    abstract fun getSelectionArgs(args: Bundle?): Array<String>?

    abstract val reloadArgs: Bundle

    abstract val refreshArgs: Bundle

    abstract val projection: Array<out String>

    abstract fun createAdapter(): A

    /**
     * Builds the loader for both reloadLoaderId and refreshLoaderId.
     */
    abstract fun createItem(args: Bundle?): app.loading.Loader

    abstract fun onReloadLoaded(loader: app.loading.Loader, resultCode: Int, resultData: Bundle?)

    abstract fun onItemsLoaded(loader: app.loading.Loader, resultCode: Int, resultData: Bundle?)

    /**
     * Last step of onCreate, after the adapter and saved flag are set but before any view exists.
     */
    abstract fun initList()

    companion object {

        private const val STATE_FIRST_REQUEST_DONE = "state:first_request_done"
    }
}
