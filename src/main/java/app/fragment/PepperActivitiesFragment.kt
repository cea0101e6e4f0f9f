/*
 * Shows a list of user activities read from a local content URI and keeps it in step with the
 * server through several async loaders. A cursor loader queries the local rows newest first and
 * feeds the adapter. Its first completed load calls `startInitialRequest`, which fetches the
 * latest page. Scrolling to the end or tapping retry fetches a footer page keyed to the last row's
 * creation time, and paging away from the top fetches a partial time range. `createLoader` builds
 * each async loader by id, and `onLoaderResult` maps each status to the empty view, the footer
 * state or a snackbar. The `stateSaved` and `firstRequestDone` flags keep the first network
 * request from starting once state has been saved.
 */
package app.fragment

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PepperActivityAdapter
import app.analytics.AnalyticsScreen
import app.analytics.ContextProvider
import app.analytics.EventType
import app.analytics.event.CompositeTrackingPixelEvent
import app.analytics.event.SendingStrategy
import app.data.cursor.UriCursorLoader
import org.json.JSONObject
import app.feed.viewholder.TextItemViewHolder
import app.home.AppInstanceInfoCache
import app.home.ThreadPool
import app.loader.AsyncLoader
import app.logging.LogCategory
import app.merge.OnboardingFlowUseCase
import app.model.AuthState
import app.model.Authenticated
import app.sync3.WrappedConnectionAdapter
import app.tagged.LoaderManagerCompat
import prisalor.DrawerListDivider
import app.threaddetail2.Logger
import app.snackbar.Snackbars.showSnackbarWithText
import app.tracking.EventTracker
import app.ui.actions.PepperContentContract
import app.ui.actions.ShortcutHelper
import app.ui.actions.handleFragmentError
import app.ui.actions.showErrorInEmptyView
import app.ui.actions.showErrorSnackbar
import app.ui.editor.BaseConversationFragment
import dagger.android.support.AndroidSupportInjection as BundleUtils
import account.cleanup.UserProfileUseCase
import com.pelnono.apps.android.app.activity.PreferenceActivity
import com.pelnono.apps.android.widget.EmptyView
import com.tippingcanoe.hukd.R
import notification.scheduling.CancelNotificationScheduler
import presentation.threadlist.FunctionObserver

class PepperActivitiesFragment : BaseConversationFragment<RecyclerView, PepperActivityAdapter>(), PepperActivityAdapter.OnRetryClickListener, ThreadPool, AnalyticsScreen, MenuProvider {
    /**
     * Set in `onSaveInstanceState` and cleared in `onResume`; while it is true, `onLoadFinished`
     * logs and skips the first network request instead of starting it.
     */
    var stateSaved = false

    // Stays true until the first network request has been started
    var firstRequestDone = true

    /**
     * Nothing in this class assigns these lateinit fields; reading one before it is set throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var analyticsDispatcher: EventTracker
    lateinit var androidInjector: WrappedConnectionAdapter
    lateinit var appInstanceInfoCache: AppInstanceInfoCache
    lateinit var androidNotificationScheduler: CancelNotificationScheduler
    lateinit var getUserProfileUseCase: UserProfileUseCase
    lateinit var getTorveRaSubscriptionStateUseCase: OnboardingFlowUseCase

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_pepper_activities, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        // Mark-all-read shows only while `isAllRead` is false, and notification settings only for
        // an `Authenticated` state; `?.` leaves the menu unchanged if an item id is absent.
        menu.findItem(R.id.menu_mark_all_read)?.isVisible = !isAllRead
        menu.findItem(R.id.menu_notification_settings)?.isVisible = appInstanceInfoCache.currentAuthState() is Authenticated
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun getOcularEvents(): JSONObject {
        // Analytics payload that names this screen as own_user_profile_activities.
        return JSONObject().put("screen_name", "own_user_profile_activities")
    }

    override fun onScrolledToEnd(recyclerView: RecyclerView) {
        // Reaching the end of the list fetches the footer page, the same call a retry tap makes.
        loadNewerActivities()
    }

    override fun onPageChanged2(recyclerView: RecyclerView, position: Int, positionWithinVisibleRangeBoundaries: Int) {
        // Position 0 is the top of the list: the latest page is fetched only when no latest loader
        // exists yet, so a second one is not started while one is present.
        if (position == 0) {
            if (LoaderManagerCompat.get(this).getLoader<Any>(R.id.loader_get_pepper_activities_latest) == null) {
                loadLatestActivities()
            }
        } else {
            val adapter = this.adapter

            // -1 stands for a missing adapter, so the `cursorCount > 0` check below skips the
            // partial load.
            val cursorCount = adapter?.cursorCount ?: -1

            if (cursorCount > 0) {
                val after = adapter?.getLongColumn(positionWithinVisibleRangeBoundaries, "user_activities_created")
                // The window runs `LOAD_PAGE_SIZE` rows past the visible position, clamped to the
                // last row. With position 10 and 20 rows, the end index is min(34, 19) = 19.
                val notAfter = adapter?.getLongColumn(minOf(
                    positionWithinVisibleRangeBoundaries + PepperActivitiesFragment.LOAD_PAGE_SIZE,
                    cursorCount - 1), "user_activities_created")

                // Both timestamps must be present and positive; otherwise the interval is only
                // logged and no partial loader starts.
                if (after != null && notAfter != null && after > 0 && notAfter > 0) {
                    LoaderManagerCompat.get(this).initLoader<Any>(R.id.loader_get_pepper_activities_partial, Bundle(2).also {
                        it.putLong("arg:after", after)
                        it.putLong("arg:not_after", notAfter)
                    }, loaderCallbacks)
                } else {
                    Logger.log(LogCategory.LEGACY_JAVA, "PepperActivitiesFragment", "onPageChanged() interval not valid after = $after notAfter = $notAfter")
                }
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        when (loader.id) {
            // Only the local query loader is handled here; every other loader id goes to the base
            // class.
            R.id.loader_query_pepper_activities -> {
                adapter?.swapCursor(data)
                hideLoadingIndicator()

                if (data != null) {
                    // On the first cursor delivered while attached, `firstRequestDone` is cleared
                    // before the request starts, so later cursor updates do not start it again.
                    // After `onSaveInstanceState` the flag stays set, and it is saved that way, so
                    // a restored fragment can still run the request.
                    if (isAdded && firstRequestDone) {
                        if (!stateSaved) {
                            firstRequestDone = false
                            startInitialRequest()
                        } else {
                            Logger.log(LogCategory.LEGACY_JAVA, "PepperActivitiesFragment", "onQueryPepperActivitiesLoadFinished() onSaveInstanceState() already done. First HTTP request aborted.")
                        }
                    } else if (data.count == 0) {
                        emptyView.type = EmptyView.Type.EMPTY_PEPPER_ACTIVITIES
                    }
                }
            }

            else -> super.onLoadFinished(loader, data)
        }
    }

    override fun startInitialRequest() {
        // Only `Authenticated` users get the network fetch. `onLoadFinished` clears
        // `firstRequestDone` before calling here, so a skipped call is not repeated by later
        // cursor loads.
        if (appInstanceInfoCache.currentAuthState() !is Authenticated) {
            return
        }

        super.startInitialRequest()

        // The base class runs first, then the latest page is requested.
        loadLatestActivities()
    }

    override fun onLoaderResult(id: Int, loader: AsyncLoader, status: Int, data: Bundle) {
        when (id) {
            R.id.loader_get_pepper_activities_latest -> {
                when (status) {
                    // Status 1 shows the activities placeholder, 2 and 5 put the error into the
                    // empty view, and any other status goes to `handleFragmentError`.
                    1 -> {
                        emptyView.type = EmptyView.Type.EMPTY_PEPPER_ACTIVITIES
                    }

                    2, 5 -> {
                        showErrorInEmptyView(status, data, false)
                    }

                    else -> handleFragmentError(status, data, ocularContext)
                }

                // Runs after every status of the latest loader, whichever branch above was taken.
                refreshEmptyView()
            }

            R.id.loader_get_pepper_activities_footer -> {
                when (status) {
                    // Statuses 1 and 2 set footer state 2, status 5 shows the error in the empty
                    // view, and any other status sets footer state 1. `loadNewerActivities` sets
                    // state 0 when it starts the request.
                    1, 2 -> adapter?.setFooterState(2)

                    5 -> showErrorInEmptyView(status, data, false)

                    else -> adapter?.setFooterState(1)
                }
            }

            // Partial results are ignored here, so no status from this loader ever reaches the
            // user.
            R.id.loader_get_pepper_activities_partial -> {}

            // 1 or 2 shows a confirmation snackbar, 3 an error snackbar, 5 the empty-view error,
            // and anything else goes to `handleFragmentError`.
            R.id.loader_post_pepper_activity_mark_read -> {
                when (status) {
                    1, 2 -> {
                        showSnackbarWithText(requireActivity(), 0, requireActivity().getString(R.string.snackbar_activity_marked_as_read))
                    }

                    3 -> showErrorSnackbar(requireActivity(), status, data, ocularContext)

                    5 -> showErrorInEmptyView(status, data, false)

                    else -> handleFragmentError(status, data, ocularContext)
                }
            }

            // Same status mapping as mark-read, with the plural confirmation text.
            R.id.loader_pepper_activities_read_all -> {
                when (status) {
                    1, 2 -> {
                        showSnackbarWithText(requireActivity(), 0, requireActivity().getString(R.string.snackbar_activities_marked_as_read))
                    }

                    3 -> showErrorSnackbar(requireActivity(), status, data, ocularContext)

                    5 -> showErrorInEmptyView(status, data, false)

                    else -> handleFragmentError(status, data, ocularContext)
                }
            }

            else -> super.onLoaderResult(id, loader, status, data)
        }
    }

    override fun onLoaderReset(id: Int, loader: AsyncLoader) {
        when (id) {
            // Reset does nothing for these ids; only other ids reach the base class.
            R.id.loader_query_smileys -> {}

            R.id.loader_get_pepper_activities_latest -> {}

            R.id.loader_get_pepper_activities_footer -> {}

            R.id.loader_get_pepper_activities_partial -> {}

            else -> super.onLoaderReset(id, loader)
        }
    }

    override fun createLoader(id: Int, args: Bundle?): AsyncLoader {
        return when (id) {
            // Latest and footer share one loader class and differ only in the args bundle, built
            // by `loadLatestActivities` or `loadNewerActivities`.
            R.id.loader_get_pepper_activities_latest,
            R.id.loader_get_pepper_activities_footer -> {
                app.loaders.ActivitiesSyncLoader(requireContext(),
                        args,
                        getUserProfileUseCase,
                        getTorveRaSubscriptionStateUseCase)
            }

            R.id.loader_get_pepper_activities_partial -> {
                // The after/not_after range comes from args; type and payload are both set to 0
                // after construction.
                app.loaders.ActivitiesPartialLoader(requireContext(), args).apply {
                    type = 0L
                    payload = 0L
                }
            }
            R.id.loader_post_pepper_activity_mark_read -> {
                app.loaders.ActivityOrUrlTask(requireContext(), args, getTorveRaSubscriptionStateUseCase)
            }
            R.id.loader_pepper_activities_read_all -> {
                app.loaders.TypedLoader(requireContext(), args, getTorveRaSubscriptionStateUseCase, 2)
            }
            else -> super.createLoader(id, args)
        }
    }

    override fun androidInjector(): WrappedConnectionAdapter {
        return androidInjector
    }

    /**
     * The id argument is ignored: the same five async loader ids, all handled in `createLoader`,
     * are returned every time.
     */
    override fun getLoaderIds(id: Int): IntArray {
        return intArrayOf(
                R.id.loader_get_pepper_activities_latest,
                R.id.loader_get_pepper_activities_footer,
                R.id.loader_get_pepper_activities_partial,
                R.id.loader_pepper_activities_read_all,
                R.id.loader_post_pepper_activity_mark_read
        )
    }

    override fun getEmptyViewType(): EmptyView.Type {
        return EmptyView.Type.EMPTY_PEPPER_ACTIVITIES
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Only the local query id gets a cursor loader. No selection is given, so all rows at the
        // URI load, newest created first, with id breaking ties. `loadLatestActivities` and
        // `onPageChanged2` rely on that order when they treat row 0 as the newest.
        return if (id == R.id.loader_query_pepper_activities) {
            UriCursorLoader(requireContext(), PepperContentContract.getUserActivitiesUri(),
                    arrayOf(
                            "user_activities_id",
                            "user_activities_display_type",
                            "user_activities_destination_hash",
                            "user_activities_icon",
                            "user_activities_line1",
                            "user_activities_line2",
                            "user_activities_line3",
                            "user_activities_created",
                            "user_activities_thread_id",
                            "user_activities_badge_id",
                            "user_activities_read",
                            "user_activities_type_id",
                            "user_activities_thread_tracking_pixel_url",
                            "destinations_canonical_url",
                            "destinations_destination_type",
                            "destinations_tab",
                            "destinations_section",
                            "destinations_field_type",
                            "destinations_field_name",
                            "destinations_group_id",
                            "destinations_group_name",
                            "destinations_merchant_id",
                            "destinations_event_id",
                            "destinations_query",
                            "destinations_thread_id",
                            "destinations_thread_type",
                            "destinations_comment_id",
                            "destinations_thread_additional_info_id",
                            "destinations_thread_update_id",
                            "destinations_user_id",
                            "destinations_username",
                            "destinations_hash_code",
                            "destinations_url",
                            "destinations_bririnia_campaign_id",
                            "destinations_bririnia_campaign_url",
                            "destinations_recipient",
                            "destinations_subject",
                            "destinations_body",
                            "destinations_append_debug_info_to_body",
                            "destinations_extra_tracking_information",
                            "destinations_pre_filled_fields_title",
                            "destinations_pre_filled_fields_description",
                            "destinations_pre_filled_fields_url",
                            "destinations_pre_filled_fields_code",
                            "destinations_pre_filled_fields_image_list",
                            "destinations_ask_for_history_item",
                            "destinations_comment_children_id",
                            "destinations_comment_parent_id",
                            "destinations_web_view_url",
                            "destinations_web_view_title",
                            "destinations_web_view_screen_name",
                            "exploration_definition_whereabouts",
                            "exploration_definition_tab_set_type",
                            "exploration_definition_filter_set_type",
                            "exploration_definition_analytics_screen_name",
                            "exploration_definition_screen_view_pixel_url",
                            "exploration_definition_is_feed_for_you",
                            "top_display_title",
                            "top_display_image_url",
                            "top_display_template",
                            "criteria_query",
                            "criteria_tab",
                            "criteria_group_id",
                            "criteria_merchant_id",
                            "criteria_event_id",
                            "criteria_user_id",
                            "threads_id",
                            "threads_title",
                            "threads_icon_list_url",
                            "threads_type",
                            "threads_submitted",
                            "threads_temperature_rating",
                            "threads_temperature_level",
                            "threads_previous_vote",
                            "threads_is_trending",
                            "threads_expired",
                            "threads_is_nsfw",
                            "threads_price_display",
                            "threads_shipping_price_display",
                            "threads_is_shipping_free",
                            "threads_price_off_display",
                            "threads_is_free_shipping_voucher",
                            "threads_comment_count",
                            "threads_display_price_as_free",
                            "threads_show_bumped_status",
                            "threads_percentage_off_display",
                            "users_username",
                            "users_flags",
                            "merchants_name",
                            "badges_id",
                            "badges_name",
                            "badges_description",
                            "badges_uri_large_large",
                            "badges_image_greyscale_uri_large"
                    ),
                    null,
                    null,
                    "user_activities_created DESC, user_activities_id DESC")
        } else super.onCreateLoader(id, args)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        when (loader.id) {
            // Reset of the query loader does nothing here; other ids go to the base class.
            R.id.loader_query_pepper_activities -> {}

            else -> super.onLoaderReset(loader)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_swipe_refresh_layout_with_landscape_margins, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()

        // On a fresh creation only, the shortcut use is reported and cancellation of the community
        // and event notifications is queued. On restore, only `firstRequestDone` is read back,
        // falling back to its current value.
        if (savedInstanceState == null) {
            ShortcutHelper.reportShortcutUsed(requireContext(), "notifications")

            androidNotificationScheduler.enqueueCancel("community")
            androidNotificationScheduler.enqueueCancel("event")
        } else {
            firstRequestDone = savedInstanceState.getBoolean("state:first_request_done", firstRequestDone)
        }

        val adapter = PepperActivityAdapter(context, this, this)

        this.adapter = adapter
        setAdapter(adapter)

        val recyclerView = this.recyclerView

        // `recyclerView` may be null at this point, in which case no divider is added.
        recyclerView?.addItemDecoration(DrawerListDivider(context, false))

        // Observers and the menu provider are tied to the fragment's own lifecycle, since no
        // view exists yet when onCreate runs.
        appInstanceInfoCache.authStateLiveData.observe(this, FunctionObserver { authState: AuthState ->
            setAppInstanceInfo(authState.appInstanceInfo())
        })

        // The fragment is passed as lifecycle owner, so androidx removes this menu provider when
        // the fragment is destroyed.
        ContextProvider.register(this, EventType.SCREEN_VIEW)
        requireActivity().addMenuProvider(this, this)
    }

    override fun onRetryClick(view: View, viewHolder: TextItemViewHolder) {
        loadNewerActivities()
    }

    override fun onAttach(context: Context) {
        // Injection runs before `super.onAttach`, so the lateinit fields are set before `onCreate`
        // reads them.
        BundleUtils.inject(this)

        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag re-enables the first-request path in `onLoadFinished` while
        // `firstRequestDone` is still true.
        stateSaved = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Persisted so that a restored fragment knows whether the first request already started.
        outState.putBoolean("state:first_request_done", firstRequestDone)

        stateSaved = true
    }

    fun openUrl(url: String) {
        // Only sends a tracking pixel event with the url as base and `SendingStrategy.NONE`;
        // nothing is navigated to here.
        analyticsDispatcher.track(CompositeTrackingPixelEvent(baseUrl = url, encodedParamsSuffix = null, ocularContext = ocularContext, sendingStrategy = SendingStrategy.NONE))
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_mark_all_read -> {
                // Starts the read-all loader; its outcome is reported by the
                // `loader_pepper_activities_read_all` branch of `onLoaderResult`.
                LoaderManagerCompat.get(this).initLoader<Any>(R.id.loader_pepper_activities_read_all, null, loaderCallbacks)
                return true
            }
            R.id.menu_notification_settings -> {
                PreferenceActivity.startPepperNotificationSettings(requireContext())
                return true
            }
        }

        // Unhandled items return false so that other menu providers can handle them.
        return false
    }

    fun loadLatestActivities() {
        // Builds the range for the latest fetch from the cached rows, rows 0 and min(24, count -
        // 1). With 10 rows it spans rows 0 to 9. With an empty cursor or a non-positive time, an
        // empty Bundle is sent instead.
        val adapter = this.adapter

        val cursorCount = adapter?.cursorCount ?: -1
        var bundle = Bundle()

        if (cursorCount > 0) {
            val fresherThan = adapter?.getLongColumn(0, "user_activities_created")
            // 6 + 18 is 24, the same value as `LOAD_PAGE_SIZE`.
            val notOlderThan = adapter?.getLongColumn(minOf(6 + 18, cursorCount - 1), "user_activities_created")

            if (fresherThan != null && notOlderThan != null && fresherThan > 0 && notOlderThan > 0) {
                bundle = Bundle(2).also {
                    it.putLong("arg:partial_after", fresherThan)
                    it.putLong("arg:partial_not_after", notOlderThan)
                }
            }
        }

        LoaderManagerCompat.get(this).initLoader<Any>(R.id.loader_get_pepper_activities_latest, bundle, loaderCallbacks)
    }

    fun loadNewerActivities() {
        val adapter = this.adapter

        if (adapter != null) {
            // The key is the created time from `getLongFromLast`. A value of 0 or less starts no
            // request and leaves the footer state unchanged.
            val id = adapter.getLongFromLast("user_activities_created")

            if (id > 0) {
                LoaderManagerCompat.get(this).initLoader<Any>(
                        R.id.loader_get_pepper_activities_footer,
                        Bundle(1).also {
                            it.putLong("arg:after", id)
                        },
                        loaderCallbacks
                )

                // Footer state 0 is set as soon as the request starts; `onLoaderResult` later sets
                // 1 or 2, or shows the error in the empty view for status 5.
                this.adapter?.setFooterState(0)
            }
        }
    }

    companion object {
        /**
         * 24 rows; `onPageChanged2` uses it to size the partial refresh window.
         */
        const val LOAD_PAGE_SIZE = 6 * 4
    }
}
