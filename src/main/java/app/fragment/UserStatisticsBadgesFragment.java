/*
 * Shows a user's statistics from a local cursor query and refreshes them through a remote user
 * loader. onActivityCreated resolves userId and screenName from the arguments or saved state,
 * installs the adapter and starts the statistics query. The first query result calls refreshData,
 * which starts the remote loader. The remote loader's completion stops the refresh indicator,
 * shows the list when it has rows and dispatches a tracking pixel. An ExplorationViewModel scoped
 * to the activity can switch the user by posting UpdateUser, which restarts the query. All state
 * is saved in onSaveInstanceState and read back in onCreate and onActivityCreated.
 */
package app.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelnono.apps.android.presentation.UserProfileActivity;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import account.cleanup.GetUserWithStatsUseCase;
import account.cleanup.UserProfileUseCase;
import app.adapters.UserStatisticsAdapter;
import app.common.navigation.ExplorationViewModel;
import app.content.contracts.ContentUris;
import app.data.cursor.UriCursorLoader;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;
import org.json.JSONObject;
import org.json.JSONException;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.display.UpdateUser;
import app.loaders.UserMessagingStatusLoader;
import app.logging.LogCategory;
import app.analytics.AnalyticsScreen;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import app.tagged.LoaderManagerCompat;
import app.threaddetail2.Logger;
import app.tracking.EventTracker;
import app.ui.actions.ErrorUtils;
import app.ui.editor.BaseConversationFragment;

public class UserStatisticsBadgesFragment extends BaseConversationFragment<RecyclerView, UserStatisticsAdapter> implements AnalyticsScreen, HasAndroidInjector {
    /**
     * Dispatches the tracking pixel after a successful remote load and again on every resume.
     */
    public EventTracker tracker;
    public DispatchingAndroidInjector<Object> adapter;
    /**
     * This and the next field are handed to each UserMessagingStatusLoader built for the remote
     * user load.
     */
    public GetUserWithStatsUseCase statisticsRepository;
    public UserProfileUseCase statisticsCache;

    /**
     * Found in the activity layout in onViewCreated; it stays null when the activity has no such
     * view, and collapse checks for that.
     */
    public AppBarLayout appBarLayout = null;
    /**
     * Taken from the remote load result and saved across recreation, so onResume can dispatch it
     * again.
     */
    public String trackingPixelUrl;
    /**
     * The defaults "no_value" and -1 remain when neither arguments nor saved state supply values.
     */
    public String screenName = "no_value";
    public long userId = -1L;
    /**
     * Factory used to obtain the activity-scoped ExplorationViewModel.
     */
    public androidx.lifecycle.ViewModelProvider.Factory viewModelStoreOwner;
    /**
     * Starts true; the first finished statistics query sets it false and calls refreshData once.
     */
    public boolean firstRequestDone = true;

    @Override
    public final JSONObject getOcularEvents() {
        JSONObject analyticsParams = new JSONObject();
        // A put fails only for a null key or a non-finite number, and that failure is rethrown
        // unchecked.
        try { analyticsParams.put("screen_name", screenName); } catch (JSONException e) { throw new IllegalStateException(e); }
        try { analyticsParams.put("user_id", userId); } catch (JSONException e) { throw new IllegalStateException(e); }
        return analyticsParams;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_USER_STATISTICS_BADGES;
    }

    @Override
    public final void onEndReached(RecyclerView recyclerView) {
    }

    @Override
    public final void onPageChanged(RecyclerView recyclerView, int i7, int i11) {
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the statistics query is handled here; every other cursor loader goes to the base
        // class.
        if (loader.getId() != R.id.loader_query_user_statistics)
        {
            super.onLoadFinished(loader, data);
        }
        else
        {
            UriCursorLoader roomCursorLoader = (UriCursorLoader) loader;
            // While the activity is finishing, the cursor is dropped instead of bound and no
            // refresh starts.
            if (requireActivity().isFinishing()) {
                Logger.log(LogCategory.LEGACY_JAVA, "UserStatisticsBadgesFgt", "onQueryUserStatisticsLoadFinished() RoomCursorLoader " + roomCursorLoader + " finished while the Activity is finishing");
                this.recyclerAdapter.swapCursor(null);
            } else {
                this.recyclerAdapter.swapCursor(data);
                // The pending scroll position is restored only after the new cursor is in the
                // adapter.
                restorePendingPosition();
                // The first result triggers the remote refresh; a later null or empty result only
                // sets the empty view type.
                if (firstRequestDone) {
                    firstRequestDone = false;
                    this.refreshData();
                } else if (data == null || data.getCount() == 0) {
                    this.emptyView.setType(EmptyView.Type.EMPTY_USER_STATISTICS_BADGES);
                }
            }
        }
    }

    @Override
    public final void onLoaderChanged(int i7, app.loading.Loader loader) {
        // A change on the remote user loader just stops the refresh indicator.
        if (i7 != R.id.loader_get_user)
        {
            super.onLoaderChanged(i7, loader);
        }
        else
        {
            stopRefreshing();
        }
    }

    @Override
    public final void refreshData() {
        super.refreshData();
        Bundle bundle = new Bundle(1);
        bundle.putLong("arg:user_id", userId);
        // The remote loader receives the current userId, which may have been replaced by an
        // UpdateUser post.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_user, bundle, getLoaderCallback());
    }

    @Override
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return adapter;
    }

    @Override
    public final int[] getLoaderIds(int i7) {
        return new int[]{R.id.loader_get_user};
    }

    @Override
    public final void onLoadComplete(int i, app.loading.Loader loader, int i7, Bundle bundle) {
        if (i != R.id.loader_get_user) {
            super.onLoadComplete(i, loader, i7, bundle);
            return;
        }
        UserMessagingStatusLoader userMessagingStatusLoader = (UserMessagingStatusLoader) loader;
        // Every failure reaches handleFragmentError, including the two codes that first cast the
        // host activity.
        if (i7 != 1) {
            if (i7 == 61520 || i7 == 61534) {
                // Fails fast when the host is not a user profile screen
                ((UserProfileActivity) requireActivity()).getClass();
            }
            ErrorUtils.handleFragmentError(this, i7, bundle, getOcularContext());
        } else {
            // The list is shown only when the adapter already holds rows, so an empty result keeps
            // the current view.
            if (getRecyclerViewAdapter() != null && getRecyclerViewAdapter().getItemCount() > 0) showRecyclerView();
            String string = bundle.getString("arg:tracking_pixel_url", null);
            // Stored even when null or empty; onResume then skips the dispatch.
            trackingPixelUrl = string;
            if (!TextUtils.isEmpty(string)) {
                this.tracker.dispatch(new CompositeTrackingPixelEvent(trackingPixelUrl, this.screenName));
            }
        }
        // Runs on both success and failure, so the indicator never stays on after the remote load
        // ends.
        stopRefreshing();
    }

    @Override
    public final void collapse() {
        // Scrolls first and then expands the app bar with animation, when one was found.
        scrollToTop();
        AppBarLayout appBarLayout = this.appBarLayout;
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    @Override
    public final app.loading.Loader createLoaderById(int i7, Bundle bundle) {
        if (i7 != R.id.loader_get_user)
        {
            return super.createLoaderById(i7, bundle);
        }
        return new UserMessagingStatusLoader(getContext(), statisticsRepository, statisticsCache, bundle);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // The fields are set before super.onActivityCreated and before the query starts, so the
        // query uses the resolved userId.
        if (bundle == null) {
            this.userId = requireArguments().getLong("arg:user_id", -1);
            this.screenName = requireArguments().getString("arg:screen_name", "no_value");
        } else {
            this.userId = bundle.getLong("state:user_id", -1);
            this.screenName = bundle.getString("state:screen_name", "no_value");
        }
        super.onActivityCreated(bundle);
        // A new adapter is built on each call and kept in recyclerAdapter for the cursor swaps.
        setRecyclerAdapter(this.recyclerAdapter = new UserStatisticsAdapter());
        LoaderManagerCompat loaderManager = LoaderManagerCompat.getInstance(this);
        // Only a first start passes the user id; an existing loader is reattached with null
        // arguments and keeps the id it was created with.
        if (loaderManager.getLoader(R.id.loader_query_user_statistics) == null) {
            Bundle bundle2 = new Bundle(1);
            bundle2.putLong("arg:user_id", userId);
            loaderManager.initLoader(R.id.loader_query_user_statistics, bundle2, this);
        } else {
            loaderManager.initLoader(R.id.loader_query_user_statistics, null, this);
        }
        // A new user id posted by the profile screen (UpdateUser) restarts the statistics query for it.
        new ViewModelProvider(requireActivity(), viewModelStoreOwner).get(ExplorationViewModel.class).getStateLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state instanceof UpdateUser) {
                Long newUserId = ((UpdateUser) state).getUserId();
                // Posts carrying null, -1 or the current id are ignored, for example a repeated
                // post for user 42 while userId is 42.
                if (newUserId != null && this.userId != newUserId && newUserId != -1L) {
                    this.userId = newUserId;
                    // startLoader replaces the running query with one for the new id. When the
                    // fragment is detached only a log is written, but userId has already changed.
                    if (isAdded()) {
                        Bundle args = new Bundle(1);
                        args.putLong("arg:user_id", this.userId);
                        LoaderManagerCompat.getInstance(this).startLoader(R.id.loader_query_user_statistics, args, this);
                    } else {
                        Logger.log(LogCategory.LEGACY_JAVA, "UserStatisticsBadgesFgt", "setUserId() " + this + " not attached to Activity");
                    }
                }
            }
        });
    }

    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i7, Bundle bundle) {
        if (i7 != R.id.loader_query_user_statistics) {
            return super.onCreateLoader(i7, bundle);
        }
        // A missing id binds "-1" as the selection argument.
        long j11 = bundle.getLong("arg:user_id", -1);
        return new UriCursorLoader(getContext(), ContentUris.userStatisticsUri, new String[]{"user_statistics_deal_count", "user_statistics_discussion_count", "user_statistics_comment_count", "user_statistics_discussion_comment_count", "user_statistics_hottest_deal_temp", "user_statistics_average_deal_temp", "user_statistics_percentage_of_hot_deals", "user_statistics_like_count", "user_statistics_follower_count"}, "user_statistics_id = ?", new String[]{String.valueOf(j11)}, null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // A missing key defaults to true, so the first-result refresh runs again after
            // restore.
            firstRequestDone = bundle.getBoolean("state:first_request_done", true);
            trackingPixelUrl = bundle.getString("state:tracking_pixel_url");
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() != R.id.loader_query_user_statistics)
        {
            super.onLoaderReset(loader);
        }
        else
        {
            // Releases the cursor when the statistics loader is reset.
            this.recyclerAdapter.swapCursor(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.user_statistics_badges_background));
        appBarLayout = (AppBarLayout) requireActivity().findViewById(R.id.appbar_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The inflated layout is the shared swipe-refresh layout.
        return inflater.inflate(R.layout.fragment_swipe_refresh_layout, container, false);
    }

    @Override
    public final void onResume() {
        // Marks the lifecycle callback as handled
        super.onResume();
        // Dispatches again on each resume once a pixel URL is known, in addition to the dispatch
        // made on load.
        if (!TextUtils.isEmpty(trackingPixelUrl)) {
            this.tracker.dispatch(new CompositeTrackingPixelEvent(this.trackingPixelUrl, this.screenName));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys match the ones read back in onCreate and onActivityCreated.
        bundle.putLong("state:user_id", userId);
        bundle.putString("state:screen_name", screenName);
        bundle.putBoolean("state:first_request_done", firstRequestDone);
        bundle.putString("state:tracking_pixel_url", trackingPixelUrl);
    }
}
