/*
 * Shows the paged list of users the signed-in user follows, with a follow toggle on each row. A
 * cursor loader reads stored user-list rows and feeds PickerAdapter. Its first result triggers
 * refreshData, which starts the network loader for the first page. Reaching the end of the list,
 * or tapping the tail row, requests the next page by number. Load results either set the adapter's
 * tail type or show errors in the empty view or a snackbar. firstRequestDone and the follow
 * delegate's undo-snackbar flag are saved across recreation.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.content.Loader
import androidx.lifecycle.ViewModelProvider
import app.tagged.LoaderManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PickerAdapter
import app.data.cursor.UriCursorLoader
import app.follow.UserFollowLoader
import org.json.JSONObject
import app.feed.viewholder.BaseUserViewHolder
import app.feed.viewholder.TextItemViewHolder
import app.feed.viewholder.UserFollowViewHolder
import app.analytics.AnalyticsScreen
import app.user.usecase.FollowUserUseCaseImpl
import app.user.usecase.UnfollowUserUseCaseImpl
import app.loaders.PagedListByPageLoader
import com.pelnono.apps.android.presentation.UserProfileActivity
import dagger.android.support.AndroidSupportInjection
import app.repository.FollowedUsersRepository
import app.ui.actions.ErrorUtils
import app.ui.actions.PepperContentContract
import app.ui.adapters.ThreadRowCallbacks
import app.ui.editor.PagedListFragment
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R

class FollowedUsersFragment : PagedListFragment<RecyclerView, PickerAdapter>(), ThreadRowCallbacks,
    AnalyticsScreen {

    var adapterFactory: ViewModelProvider.Factory? = null

    var userRepository: FollowedUsersRepository? = null

    var followDelegateFactory: FollowUserUseCaseImpl? = null

    var followCache: UnfollowUserUseCaseImpl? = null

    /**
     * Either rebuilt from saved state in onCreate or created on the first follow toggle in
     * setRowHolder; null until one of these happens.
     */
    var followUserLoader: UserFollowLoader? = null

    /**
     * True means the initial network refresh is still pending. The first cursor load clears it,
     * and the saved copy keeps a recreated fragment from refreshing again.
     */
    var firstRequestDone = true

    override fun getOcularEvents(): JSONObject {
        return JSONObject().put("screen_name", "settings_followed_users")
    }

    override fun getErrorEmptyType(): EmptyView.Type {
        return EmptyView.Type.EMPTY_FOLLOWED_USERS
    }

    override fun getLoaderIds(id: Int): IntArray {
        // One id loads the first page, the other every following page.
        return intArrayOf(R.id.loader_get_followed_users, R.id.loader_get_followed_users_before)
    }

    override fun createLoaderById(id: Int, args: Bundle?): app.loading.Loader {
        when (id) {
            // Both ids use the same repository-backed loader type; only the args differ (null for
            // the first page, "arg:page" for later ones).
            R.id.loader_get_followed_users, R.id.loader_get_followed_users_before -> return PagedListByPageLoader(
                requireContext(),
                args,
                userRepository
            )
        }
        return super.createLoaderById(id, args)
    }

    override fun onLoadComplete(
        id: Int,
        loader: app.loading.Loader,
        resultCode: Int,
        data: Bundle?
    ) {
        when (id) {
            R.id.loader_get_followed_users -> {
                val userFollowsLoader = loader as PagedListByPageLoader?
                when (resultCode) {
                    // These codes show the error inside the empty view. Code 1 and any unlisted
                    // code show nothing, and refreshing is stopped in every case by the call after
                    // the when.
                    0, 2, 4, 5, 6, 8, 9, 10, 11, 12 -> ErrorUtils.showErrorInEmptyView(
                        this,
                        resultCode,
                        data,
                        false
                    )

                    1 -> stopRefreshing()
                }
                stopRefreshing()
            }

            R.id.loader_get_followed_users_before -> {
                val loader1 = loader as PagedListByPageLoader?
                when (resultCode) {
                    // Codes 1 and 2 set tail type 2. Codes 5, 10 and 12 show a snackbar and set 1.
                    // Any other code also sets 1.
                    1, 2 -> recyclerAdapter.setTailType(2)

                    5, 10, 12 -> {
                        ErrorUtils.showErrorSnackbar(requireActivity(), resultCode, data, getOcularContext())
                        recyclerAdapter.setTailType(1)
                    }

                    else -> recyclerAdapter.setTailType(1)
                }
            }

            else -> super.onLoadComplete(id, loader, resultCode, data)
        }
    }

    override fun onLoaderChanged(id: Int, loader: app.loading.Loader) {
        when (id) {
            R.id.loader_get_followed_users, R.id.loader_get_followed_users_before -> {}
            else -> super.onLoaderChanged(id, loader)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter gets the fragment as its row callback, which routes row taps, tail actions
        // and follow toggles back here.
        this.recyclerAdapter = PickerAdapter(requireContext(), this)
        setRecyclerAdapter(recyclerAdapter)
        if (savedInstanceState != null) {
            firstRequestDone =
                savedInstanceState.getBoolean(STATE_FIRST_REQUEST_DONE, true)
        }

        // Non-null at this point only when onCreate rebuilt the delegate from saved state.
        followUserLoader?.onFragmentCreated(savedInstanceState)

        // The cursor loader reports to this fragment's own Loader<Cursor> callbacks, while the
        // network loaders report through loaderCallback.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_followed_users, null, this)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        when (id) {
            R.id.loader_query_followed_users -> {
                val projection = arrayOf<String?>(
                    "users_id",
                    "users_username",
                    "users_has_profile_user_type_banner",
                    "users_joined",
                    "users_icon_list_url",
                    "users_followable",
                    "users_followed",
                    "users_user_type_icon_url",
                    "users_flags",
                    "badges_uri_large_small"
                )
                // Selects rows whose user_lists_list_id is "1" and users_followed is "1", ordered
                // by user_lists_order.
                return UriCursorLoader(
                    requireContext(),
                    PepperContentContract.userListsUri,
                    projection,
                    "user_lists_list_id = ? AND users_followed = ?",
                    arrayOf<String?>(
                        1L.toString(),
                        "1"
                    ),
                    "user_lists_order"
                )
            }

            else -> return super.onCreateLoader(id, args)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delegate is rebuilt only when a previous instance saved its state, so the pending
        // undo-snackbar flag survives recreation.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(STATE_FOLLOW_DELEGATE_STATE)) {
            val followState = savedInstanceState.getBundle(STATE_FOLLOW_DELEGATE_STATE)
            followUserLoader = UserFollowLoader(this, followState, followDelegateFactory, followCache)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        when (loader.id) {
            R.id.loader_query_followed_users -> {
                recyclerAdapter.swapCursor(data)
                // The pending scroll position can be restored only after the adapter holds the new
                // cursor.
                restorePendingPosition()

                // On the first cursor result the network refresh runs even when the cursor is
                // empty. Later, a null or zero-row cursor switches the empty view to the
                // no-followed-users type.
                if (firstRequestDone) {
                    firstRequestDone = false
                    refreshData()
                } else if ((data == null) || (data.getCount() == 0)) {
                    emptyView.type = EmptyView.Type.EMPTY_FOLLOWED_USERS
                }
            }

            else -> super.onLoadFinished(loader, data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        when (loader.id) {
            // The adapter drops its cursor here; it is replaced on the next load.
            R.id.loader_query_followed_users -> recyclerAdapter.swapCursor(null)
            else -> super.onLoaderReset(loader)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_FIRST_REQUEST_DONE, firstRequestDone)

        val followDelegate = followUserLoader
        if (followDelegate != null) {
            val followState = Bundle(1)
            // Only the undo-snackbar flag is stored, in a nested bundle that onCreate hands back
            // to UserFollowLoader.
            followState.putBoolean("state:show_undo_snackbar", followDelegate.showUndoSnackbar)
            outState.putBundle(STATE_FOLLOW_DELEGATE_STATE, followState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_swipe_refresh_layout_with_landscape_margins,
            container,
            false
        )
    }

    override fun onRowAction(view: View, holder: TextItemViewHolder) {
        // A tap on the tail row requests the next page, the same as reaching the end of the list.
        loadNextPage()
    }

    override fun onUserClicked(holder: BaseUserViewHolder) {
        val context: Activity = requireActivity()
        context.startActivity(
            UserProfileActivity.createIntent(
                context,
                holder.userId,
                null,
                null,
                false
            )
        )
    }

    override fun onEndReached(recyclerView: RecyclerView) {
        loadNextPage()
    }

    override fun onPageChanged(recyclerView: RecyclerView, page: Int, firstPosition: Int) {
        // Not implemented
    }

    override fun setRowHolder(holder: UserFollowViewHolder) {
        // The delegate is created lazily and asked to move the user to the opposite of the row's
        // current following state.
        if (followUserLoader == null) followUserLoader =
            UserFollowLoader(this, followDelegateFactory, followCache)
        followUserLoader!!.followUser(holder.userId, !holder.following)
    }

    override fun refreshData() {
        super.refreshData()
        // After the base refresh, the first-page network loader is started; it uses
        // loaderCallback, so results arrive in onLoadComplete.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_followed_users, null, loaderCallback)
    }

    fun loadNextPage() {
        // The tail is set to type 0 before the request; onLoadComplete later sets type 1 or 2 from
        // the result.
        recyclerAdapter.setTailType(0)
        // Pages hold 25 users
        val nextPage =
            recyclerAdapter.getItemCount() / 25 + 1

        val args = Bundle(1)
        args.putInt("arg:page", nextPage)
        LoaderManagerCompat.getInstance(this)
            .initLoader(R.id.loader_get_followed_users_before, args, loaderCallback)
    }

    companion object {
        /**
         * Keys for the saved follow-delegate bundle and for the firstRequestDone flag.
         */
        private val STATE_FOLLOW_DELEGATE_STATE: String = "state:followable_user_follow_delegate_state"
        private val STATE_FIRST_REQUEST_DONE: String = "state:first_request_done"
    }
}
