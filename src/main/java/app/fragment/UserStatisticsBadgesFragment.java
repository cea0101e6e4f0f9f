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

import account.cleanup.ConversationCache;
import account.cleanup.UserProfileUseCase;
import app.adapters.UserStatisticsAdapter;
import app.common.navigation.ExplorationViewModel;
import app.content.contracts.ContentUris;
import app.data.cursor.UriCursorLoader;
import app.data.loader.DataLoader;
import org.json.JSONObject;
import org.json.JSONException;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.inject.HashCombinerHolder;
import app.loaders.UserMessagingStatusLoader;
import app.logging.LogCategory;
import app.request.RequestLoader;
import app.analytics.AnalyticsScreen;
import app.sync3.WrappedConnectionAdapter;
import app.tagged.LoaderManagerCompat;
import app.thread.ObserverAdapter;
import app.threaddetail2.Logger;
import app.tracking.EventTracker;
import app.ui.actions.ErrorUtils;
import app.ui.color.ColorResolver;
import app.ui.editor.BaseConversationFragment;
import app.ui.lambdas.ThirdPartyAuthenticatorBundle;

/**
 * Shows one user's statistics badges from a local cursor query and refreshes them with a network
 * request; the request result drives the tracking pixel.
 */
public class UserStatisticsBadgesFragment extends BaseConversationFragment<RecyclerView, UserStatisticsAdapter> implements AnalyticsScreen {
    public EventTracker tracker;
    public WrappedConnectionAdapter adapter;
    public ConversationCache statisticsRepository;
    public UserProfileUseCase statisticsCache;

    public AppBarLayout appBarLayout = null;
    public String trackingPixelUrl;
    public String screenName = "no_value";
    public long userId = -1L;
    public androidx.lifecycle.ViewModelProvider.Factory viewModelStoreOwner;
    /**
     * Starts true so the first finished cursor load triggers one network reload; saved and
     * restored across recreation so that reload is not repeated.
     */
    public boolean firstRequestDone = true;

    @Override
    public final JSONObject getOcularEvents() {
        // Sized for the two entries put below.
        JSONObject analyticsParams = new JSONObject();
        try { analyticsParams.put("screen_name", screenName); } catch (JSONException e) { throw new IllegalStateException(e); }
        try { analyticsParams.put("user_id", userId); } catch (JSONException e) { throw new IllegalStateException(e); }
        return analyticsParams;
    }

    @Override
    public final EmptyView.Type getEmptyViewType() {
        return EmptyView.Type.EMPTY_USER_STATISTICS_BADGES;
    }

    @Override
    public final void onRefresh(RecyclerView recyclerView) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i7, int i11) {
    }

    @Override
    public final void onLoadFinished(DataLoader loader, Cursor data) {
        // Only the statistics cursor query is handled here; every other loader goes to the base
        // class.
        if (loader.loaderId != R.id.loader_query_user_statistics)
        {
            super.onLoadFinished(loader, data);
        }
        else
        {
            UriCursorLoader roomCursorLoader = (UriCursorLoader) loader;
            // A cursor delivered while the activity is finishing is dropped and the adapter is
            // emptied instead of bound.
            if (W().isFinishing()) {
                Logger.log(LogCategory.LEGACY_JAVA, "UserStatisticsBadgesFgt", "onQueryUserStatisticsLoadFinished() RoomCursorLoader " + roomCursorLoader + " finished while the Activity is finishing", 8);
                ((UserStatisticsAdapter) this.listAdapter).swapCursor(null);
            } else {
                ((UserStatisticsAdapter) this.listAdapter).swapCursor((Cursor) data);
                notifyListWithNewHeight();
                // The first delivery, even an empty one, starts the network reload; the empty
                // placeholder is only set on later deliveries, so an empty local cache does not
                // flash the empty view before the server answers.
                if (firstRequestDone) {
                    firstRequestDone = false;
                    this.reloadData();
                } else if (data == null || ((Cursor) data).getCount() == 0) {
                    this.placeholderSource.setType(EmptyView.Type.EMPTY_USER_STATISTICS_BADGES);
                }
            }
        }
    }

    @Override
    public final void onLoaderReset(int i7, RequestLoader loader) {
        // A reset of the user request ends the loading state rather than using the base handling.
        if (i7 != R.id.loader_get_user)
        {
            super.onLoaderReset(i7, loader);
        }
        else
        {
            finishLoading();
        }
    }

    @Override
    public final void reloadData() {
        super.reloadData();
        // The user id travels in the loader arguments because the request loader reads it from
        // there.
        Bundle bundle = new Bundle(1);
        bundle.putLong("arg:user_id", userId);
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_user, bundle, askForHistoryItem);
    }

    @Override
    public final WrappedConnectionAdapter getAdapterSource() {
        return adapter;
    }

    @Override
    public final int[] getLoaderIds(int i7) {
        return new int[]{R.id.loader_get_user};
    }

    @Override
    public final void onLoaderResult(int i, RequestLoader loader, int i7, Bundle bundle) {
        if (i != R.id.loader_get_user) {
            super.onLoaderResult(i, loader, i7, bundle);
            return;
        }
        UserMessagingStatusLoader userMessagingStatusLoader = (UserMessagingStatusLoader) loader;
        // A result code of 1 is success; anything else goes to the shared fragment error handling.
        if (i7 != 1) {
            // For these two codes the host activity is cast to a user profile screen first, so any
            // other host throws ClassCastException before the error is handled.
            if (i7 == 61520 || i7 == 61534) {
                // Fails fast when the host is not a user profile screen
                ((UserProfileActivity) W()).getClass();
            }
            ErrorUtils.handleFragmentError(this, i7, bundle, getOcularContext());
        } else {
            onRequestSucceeded();
            // The pixel URL is kept so it can be fired again on resume and saved with the state;
            // an empty or absent URL fires nothing.
            String string = bundle.getString("arg:tracking_pixel_url", null);
            trackingPixelUrl = string;
            if (!TextUtils.isEmpty(string)) {
                this.tracker.track(new CompositeTrackingPixelEvent(trackingPixelUrl, this.screenName));
            }
        }
        // Runs on both success and failure so the loading indicator always stops.
        finishLoading();
    }

    @Override
    public final void scrollToTop() {
        reloadFromTop();
        AppBarLayout appBarLayout = this.appBarLayout;
        // The app bar is looked up from the activity and may be absent.
        if (appBarLayout != null) {
            appBarLayout.f(true, true, true);
        }
    }

    @Override
    public final RequestLoader onLoaderCreate(int i7, Bundle bundle) {
        if (i7 != R.id.loader_get_user)
        {
            return super.onLoaderCreate(i7, bundle);
        }
        return new UserMessagingStatusLoader(getContext(), statisticsRepository, statisticsCache, bundle);
    }

    @Override
    public final void m0(Bundle bundle) {
        // Fresh creation reads fragment arguments; recreation reads saved state. Both fall back to
        // -1 and "no_value".
        if (bundle == null) {
            this.userId = H.getLong("arg:user_id", -1);
            this.screenName = H.getString("arg:screen_name", "no_value");
        } else {
            this.userId = bundle.getLong("state:user_id", -1);
            this.screenName = bundle.getString("state:screen_name", "no_value");
        }
        super.m0(bundle);
        setAdapter(this.listAdapter = new UserStatisticsAdapter());
        LoaderManagerCompat loaderManager = LoaderManagerCompat.getInstance(this);
        // The user id is passed only when the query loader does not exist yet; an existing loader
        // is reattached with its original arguments.
        if (loaderManager.getLoader(R.id.loader_query_user_statistics) == null) {
            Bundle bundle2 = new Bundle(1);
            bundle2.putLong("arg:user_id", userId);
            loaderManager.initLoader(R.id.loader_query_user_statistics, bundle2, this);
        } else {
            loaderManager.initLoader(R.id.loader_query_user_statistics, null, this);
        }
        ((ExplorationViewModel) new ThirdPartyAuthenticatorBundle(W(), viewModelStoreOwner).get(ExplorationViewModel.class)).explorationState.observe(g0(), new ObserverAdapter(this, 4));
    }

    @Override
    public final void onAttach(Context context) {
        HashCombinerHolder.inject(this);
        super.onAttach(context);
    }

    @Override
    public final DataLoader onCreateLoader(int i7, Bundle bundle) {
        if (i7 != R.id.loader_query_user_statistics) {
            return super.onCreateLoader(i7, bundle);
        }
        // -1 when the key is missing, which matches no statistics row.
        long j11 = bundle.getLong("arg:user_id", -1);
        // Selects the single statistics row whose id equals the user id.
        return new UriCursorLoader(getContext(), ContentUris.userStatisticsUri, new String[]{"user_statistics_deal_count", "user_statistics_discussion_count", "user_statistics_comment_count", "user_statistics_discussion_comment_count", "user_statistics_hottest_deal_temp", "user_statistics_average_deal_temp", "user_statistics_percentage_of_hot_deals", "user_statistics_like_count", "user_statistics_follower_count"}, "user_statistics_id = ?", new String[]{String.valueOf(j11)}, null);
    }

    @Override
    public final void p0(Bundle bundle) {
        super.p0(bundle);
        if (bundle != null) {
            firstRequestDone = bundle.getBoolean("state:first_request_done", true);
            trackingPixelUrl = bundle.getString("state:tracking_pixel_url");
        }
    }

    @Override
    public final void onLoaderDestroyed(DataLoader loader) {
        if (loader.loaderId != R.id.loader_query_user_statistics)
        {
            super.onLoaderDestroyed(loader);
        }
        else
        {
            ((UserStatisticsAdapter) this.listAdapter).swapCursor(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.user_statistics_badges_background));
        appBarLayout = (AppBarLayout) W().findViewById(R.id.appbar_layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_swipe_refresh_layout, container, false);
    }

    @Override
    public final void y0() {
        // Marks the lifecycle callback as handled
        g0 = true;
        // Re-fires the tracking pixel each time this callback runs, once a URL has been received.
        if (!TextUtils.isEmpty(trackingPixelUrl)) {
            this.tracker.track(new CompositeTrackingPixelEvent(this.trackingPixelUrl, this.screenName));
        }
    }

    @Override
    public final void z0(Bundle bundle) {
        super.z0(bundle);
        // Keys use the "state:" prefix that the creation callback reads back.
        bundle.putLong("state:user_id", userId);
        bundle.putString("state:screen_name", screenName);
        bundle.putBoolean("state:first_request_done", firstRequestDone);
        bundle.putString("state:tracking_pixel_url", trackingPixelUrl);
    }
}
