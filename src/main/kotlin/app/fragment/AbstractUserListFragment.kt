package app.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.PickerAdapter
import app.feed.viewholder.UserFollowViewHolder
import app.ui.adapters.ThreadRowCallbacks
import app.loading.Loader
import dagger.android.DispatchingAndroidInjector
import com.tippingcanoe.hukd.R

/**
 * Base of the user-list screens whose users a page loader [L] fetches (CommentLikersFragment): the
 * users of the list read from the user lists URI, one row each (PickerAdapter, the columns
 * MutedUsersFragment reads), the next page on reaching the end (the paging controller's BaseListFragment.onEndReached).
 */
abstract class AbstractUserListFragment<L : Loader> : BaseListFragment<L, PickerAdapter>(), ThreadRowCallbacks {

    override val projection: Array<out String>
        get() = arrayOf(
            "users_id", "users_username", "users_has_profile_user_type_banner", "users_joined", "users_icon_list_url",
            "users_followable", "users_followed", "users_ignored", "users_flags", "users_user_type_icon_url", "badges_uri_large_small",
        )

    override fun createAdapter(): PickerAdapter = PickerAdapter(requireContext(), this)

    /** The tracker of the screen's views (injected into the subclass). */
    abstract val viewTracker: DispatchingAndroidInjector<Any>?

    /** The rows' callbacks (PickerAdapter's UserRow): these lists only show who liked; a row's follow button is not offered here. */
    override fun setRowHolder(rowHolder: UserFollowViewHolder) = Unit

    /** The paging controller's page change (the subclasses' name for onPageChanged, as MutedUsersFragment's was). */
    abstract fun onScrolled(recyclerView: RecyclerView, page: Int, firstPosition: Int)

    override fun onPageChanged(recyclerView: RecyclerView, page: Int, firstPosition: Int) = onScrolled(recyclerView, page, firstPosition)

    /**
     * After page 1 was reloaded: the footer shows the end of the list (as MutedUsersFragment's reload), until the
     * paging controller finds the end reached and asks for a next page (the footer loading meanwhile).
     */
    fun resetList() {
        adapter.setTailType(2)
    }

    /** Ends the pull-to-refresh indicator. */
    fun stopRefreshing() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isRefreshing = false
    }
}
