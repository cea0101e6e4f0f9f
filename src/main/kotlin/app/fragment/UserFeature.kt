package app.fragment

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import account.cleanup.GetUserByIdUseCase
import app.adapters.UserBadgesAdapter
import app.analytics.AnalyticsScreen
import app.common.navigation.ExplorationViewModel
import app.compose.widgets.ComposeSupport
import app.data.cursor.UriCursorLoader
import app.display.UpdateUser
import app.paging2.Failure
import app.tagged.LoaderManagerCompat
import app.tracking.EventTracker
import app.ui.actions.ErrorUtils
import app.ui.actions.PepperContentContract
import app.ui.editor.BaseConversationFragment
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The badges page of a user's profile (UserProfilePagerAdapter / DetailPagerAdapter pass arg:user_id and arg:screen_name):
 * the user's badges as stored (badges + users_badges, in the user's order), refreshed from the server through
 * [getUserByIdUseCase] (GetUserByIdUseCaseImpl: the user's badge list fetched and stored). As its sibling page
 * UserStatisticsBadgesFragment: the first cursor delivery starts the fetch, a later empty one shows the empty type, and a
 * new user id posted by the profile screen (UpdateUser on the activity's ExplorationViewModel) restarts the query.
 * Its injected fields are the ones the DI sets (app.di.FragmentMembersInjector): tracker, fallbackInjectorMap,
 * getUserByIdUseCase, viewModelMap.
 */
class UserFeature : BaseConversationFragment<RecyclerView, UserBadgesAdapter>(), AnalyticsScreen, HasAndroidInjector {
    lateinit var tracker: EventTracker
    lateinit var fallbackInjectorMap: DispatchingAndroidInjector<Any>
    lateinit var getUserByIdUseCase: GetUserByIdUseCase
    lateinit var viewModelMap: ViewModelProvider.Factory

    var userId = -1L
    var screenName = "no_value"

    /** True until the first cursor delivery has started the fetch; kept across recreation. */
    var firstRequestDone = true

    override fun androidInjector(): DispatchingAndroidInjector<Any> = fallbackInjectorMap

    override fun getOcularEvents(): JSONObject = JSONObject().put("screen_name", screenName).put("user_id", userId)

    override fun getErrorEmptyType(): EmptyView.Type = EmptyView.Type.EMPTY_USER_STATISTICS_BADGES

    override fun onEndReached(recyclerView: RecyclerView) {}

    override fun onPageChanged(recyclerView: RecyclerView, page: Int, firstPosition: Int) {}

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { firstRequestDone = it.getBoolean(STATE_FIRST_REQUEST_DONE, true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_swipe_refresh_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.user_statistics_badges_background))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val state = savedInstanceState ?: requireArguments()
        userId = state.getLong(if (savedInstanceState == null) ARG_USER_ID else STATE_USER_ID, -1L)
        screenName = state.getString(if (savedInstanceState == null) ARG_SCREEN_NAME else STATE_SCREEN_NAME, "no_value")
        super.onActivityCreated(savedInstanceState)
        UserBadgesAdapter(resources).also {
            recyclerAdapter = it
            setRecyclerAdapter(it)
        }
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_user_badges, bundleOf(ARG_USER_ID to userId), this)
        ViewModelProvider(requireActivity(), viewModelMap)[ExplorationViewModel::class.java].stateLiveData
            .observe(viewLifecycleOwner) { update ->
                val newUserId = (update as? UpdateUser)?.userId
                if (newUserId != null && newUserId != -1L && newUserId != userId) {
                    userId = newUserId
                    LoaderManagerCompat.getInstance(this)
                        .restartLoader(R.id.loader_query_user_badges, bundleOf(ARG_USER_ID to userId), this)
                }
            }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        if (id != R.id.loader_query_user_badges) return super.onCreateLoader(id, args)
        return UriCursorLoader(
            requireContext(),
            PepperContentContract.usersBadgesUri,
            arrayOf(
                "badges_id", "badges_name", "badges_description", "badges_locked_description", "badges_uri_large_large",
                "badges_image_greyscale_uri_large", "users_badges_earned", "users_badges_current_progress",
                "users_badges_needed_progress",
            ),
            "users_badges_user_id = ?",
            arrayOf((args?.getLong(ARG_USER_ID, -1L) ?: userId).toString()),
            "users_badges_position",
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (loader.id != R.id.loader_query_user_badges) return super.onLoadFinished(loader, data)
        (recyclerAdapter as UserBadgesAdapter).swapCursor(data)
        if (firstRequestDone) {
            firstRequestDone = false
            refreshData()
        } else if (data == null || data.count == 0) {
            emptyView.type = EmptyView.Type.EMPTY_USER_STATISTICS_BADGES
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (loader.id != R.id.loader_query_user_badges) return super.onLoaderReset(loader)
        (recyclerAdapter as UserBadgesAdapter).swapCursor(null)
    }

    /** Pull-to-refresh and the first delivery: the badge list fetched and stored again; the query shows it. */
    override fun refreshData() {
        super.refreshData()
        val id = userId
        lifecycleScope.launch {
            val result = getUserByIdUseCase.getUserById(id)
            if (result is Failure) {
                ErrorUtils.handleFragmentError(this@UserFeature, ComposeSupport.getErrorCode(result), Bundle(), ocularContext)
            }
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_USER_ID, userId)
        outState.putString(STATE_SCREEN_NAME, screenName)
        outState.putBoolean(STATE_FIRST_REQUEST_DONE, firstRequestDone)
    }

    companion object {
        private const val ARG_USER_ID = "arg:user_id"
        private const val ARG_SCREEN_NAME = "arg:screen_name"
        private const val STATE_USER_ID = "state:user_id"
        private const val STATE_SCREEN_NAME = "state:screen_name"
        private const val STATE_FIRST_REQUEST_DONE = "state:first_request_done"
    }
}
