/*
 * Shows the user's keyword alerts in a RecyclerView and loads them in a fixed chain. The first
 * start runs the remote task loader for R.id.loader_get_keywords; result codes 1, 2 or 4 then
 * start the local subscribed-keywords cursor query. When that query finishes it starts the
 * popular-keywords query, which in turn starts the group-keywords query, and each result is handed
 * to listAdapter. firstRequestPending goes into the saved state, so a restored instance skips the
 * remote step and goes straight to the local query. The tutorial-card flag is kept in shared
 * preferences, and request code 49752 shows a popover card whose content depends on the result
 * code.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import app.ui.actions.ErrorUtils;
import app.ui.actions.PepperContentContract;
import app.adapters.KeywordsAdapter;
import analytics.AnalyticsScreen;
import app.ui.editor.BaseRecyclerFragment;
import dagger.android.support.AndroidSupportInjection;
import app.content.contracts.ContentUris;
import app.data.cursor.UriCursorLoader;
import divider.decoration.KeywordsHeaderDivider;
import divider.decoration.TopPaddingDecoration;
import app.events.ContextProvider;
import app.events.EventType;
import app.coroutine.FetchKeywordListUseCase;
import app.loaders.SequentialTaskLoader;
import app.tagged.LoaderManagerCompat;
import app.popover.PopoverFactory;
import app.home.AppInstanceInfoCache;
import androidx.core.view.MenuProvider;
import androidx.core.content.ContextCompat;
import app.common.navigation.Navigator;
import org.json.JSONObject;
import app.postdevice.LegacyPostDeviceDependencies;
import app.prefs.AppPreferences;
import activity.preview.Renderable;
import app.loading.Loader;
import app.follow.SuggestedKeywordLoader;
import java.util.Collections;

public class KeywordAlertsFragment extends BaseRecyclerFragment<RecyclerView, KeywordsAdapter> implements AnalyticsScreen, MenuProvider, Renderable {

    /**
     * Created in onViewCreated; its prefs hold the "show_keywords_tutorial_card" flag, so
     * setTutorialCardVisible needs the view to have been created first.
     */
    public AppPreferences preferenceStore;
    public KeywordsAdapter listAdapter;
    public Navigator navigator;
    /**
     * Built in onActivityCreated, from the saved bundle when there is one; onSaveInstanceState
     * reads its showUndoSnackbar, so it must be set before state is saved.
     */
    public SuggestedKeywordLoader undoHelper;
    public LegacyPostDeviceDependencies subscriptionSettings;
    /**
     * True until the remote keyword request has been started, then false; kept across recreation
     * under "state:first_request_done".
     */
    public boolean firstRequestPending;
    /**
     * Passed with subscriptionSettings into the SequentialTaskLoader built in createLoaderById.
     */
    public FetchKeywordListUseCase keywordCache;
    public AppInstanceInfoCache authState;

    // Miscellaneous
    public PopoverFactory activityResultHelper;

    public KeywordAlertsFragment() {
        super();

        // A new instance starts with the remote request pending; onActivityCreated may overwrite
        // this from saved state.
        firstRequestPending = true;
    }

    // The keyword list is one page (as LocationSelectionFragment on this base): no paging.
    @Override
    public final void onEndReached(RecyclerView recyclerView) {

    }

    @Override
    public final void onPageChanged(RecyclerView recyclerView, int page, int firstPosition) {

    }

    /**
     * Returns the same single id for every argument.
     */
    @Override
    public final int[] getLoaderIds(int i) {
        return new int[]{R.id.loader_get_keywords};
    }

    /**
     * Starts the same remote loader as the first branch of onActivityCreated, but leaves
     * firstRequestPending unchanged.
     */
    public final void startLoaders() {
        LoaderManagerCompat.of(this).initLoader(R.id.loader_get_keywords, null, getLoaderCallback());
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_keywords, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Determine if the tutorial card should be visible or not
        Context context = getContext();
        preferenceStore = new AppPreferences(context);
        // Defaults to true, so the card shows until false has been stored.
        boolean isTutorialShown = preferenceStore.prefs.getBoolean("show_keywords_tutorial_card", true);

        // Prepare the adapter
        listAdapter = new KeywordsAdapter(context, this, isTutorialShown);

        // Add item decorations
        KeywordsHeaderDivider keywordsHeaderDivider = new KeywordsHeaderDivider(context);
        recyclerView.addItemDecoration(keywordsHeaderDivider);

        TopPaddingDecoration paddingDecoration = new TopPaddingDecoration(context);
        recyclerView.addItemDecoration(paddingDecoration);
        // The adapter is set only after both decorations have been added.
        setRecyclerAdapter(listAdapter);

        // Only on a fresh start, not on a restored instance
        if (savedInstanceState == null) {
            // A restored instance does not send the event again, so the screen is counted once per
            // fresh start.
            ContextProvider.INSTANCE.handle(this, EventType.SCREEN_SHOWN);
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Undo helper
        if (savedInstanceState == null) {
            undoHelper = new SuggestedKeywordLoader(this, subscriptionSettings);
        } else {
            undoHelper = new SuggestedKeywordLoader(this, savedInstanceState, subscriptionSettings);
            // Read with a default of true, so a bundle without this key still triggers the remote
            // request below.
            firstRequestPending = savedInstanceState.getBoolean("state:first_request_done", true);
        }

        if (firstRequestPending) {
            // Cleared before the loader starts, so any later save records that the remote request
            // was already made.
            firstRequestPending = false;

            LoaderManagerCompat loaderManager = LoaderManagerCompat.of(this);
            loaderManager.initLoader(R.id.loader_get_keywords, null, getLoaderCallback());
        } else {
            // Recreate the subscribed keywords loader
            LoaderManagerCompat loaderManager = LoaderManagerCompat.of(this);
            // On restore the remote step is skipped and the subscribed keywords are read from the
            // local store.
            if (loaderManager.getLoader(R.id.loader_query_subscribed_keywords) == null) {
                loaderManager.initLoader(R.id.loader_query_subscribed_keywords, null, this);
            } else {
                loaderManager.initLoader(R.id.loader_query_subscribed_keywords, null, this);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The saved value is firstRequestPending itself, despite the key's name.
        outState.putBoolean("state:first_request_done", firstRequestPending);
        outState.putBoolean("state:show_undo_snackbar", undoHelper.showUndoSnackbar);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only this request code is handled here; every code, this one included, still reaches
            // super below.
            case 49752:
                if (activityResultHelper == null) {
                    // Slide-in and slide-out-from-top animations are loaded once, on first use.
                    activityResultHelper = new PopoverFactory(getLayoutInflater(), AnimationUtils.loadAnimation(requireContext(), R.anim.popover_slide_in_top), AnimationUtils.loadAnimation(requireContext(), R.anim.popover_slide_out_top), 0);
                }

                // Needs the fragment's view to exist, because getView is cast and used directly.
                ViewGroup group = (ViewGroup) getView();
                Context context = group.getContext();
                // Results other than 2 to 5 show nothing. 2 and 3 (saved / deleted) use the success colour,
                // 4 and 5 (adding / editing canceled) the canceled colour.
                switch (resultCode) {
                    case 2:
                        activityResultHelper.showCard(group, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_keyword_saved_title, R.string.popover_keyword_saved_message, ContextCompat.getColor(context, R.color.popover_success));
                        break;
                    case 3:
                        activityResultHelper.showCard(group, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_keyword_deleted_title, R.string.popover_keyword_deleted_message, ContextCompat.getColor(context, R.color.popover_success));
                        break;
                    case 4:
                        activityResultHelper.showCard(group, R.drawable.ic_mascot_nerd_outlined_48dp, R.string.popover_action_canceled_add_title, R.string.popover_action_canceled_add_message, ContextCompat.getColor(context, R.color.popover_action_canceled));
                        break;
                    case 5:
                        activityResultHelper.showCard(group, R.drawable.ic_mascot_nerd_outlined_48dp, R.string.popover_action_canceled_edit_title, R.string.popover_action_canceled_edit_message, ContextCompat.getColor(context, R.color.popover_action_canceled));
                        break;
                }
                break;
        }

        // Runs after any popover for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            // End of the chain: the group keywords become the adapter's main cursor.
            case R.id.loader_query_group_keywords:
                listAdapter.swapCursor(cursor);
                break;
            case R.id.loader_query_popular_keywords:
                // Refresh the list
                if (cursor != listAdapter.popularCursor) {
                    // Counts and a full refresh happen only for a new cursor instance; the same
                    // cursor delivered again skips them but still continues the chain.
                    listAdapter.popularCursor = cursor;
                    listAdapter.updateCounts();
                    listAdapter.notifyDataSetChanged();
                }

                // Popular keywords loaded, so the group list comes next: subscribed, then popular,
                // then group.
                loadKeywordList("groups");
                break;
            case R.id.loader_query_subscribed_keywords:
                // Refresh the list
                if (cursor != listAdapter.subscribedCursor) {
                    listAdapter.subscribedCursor = cursor;
                    listAdapter.updateCounts();
                    listAdapter.notifyDataSetChanged();
                }

                // Subscribed keywords loaded, so the popular list comes next.
                loadKeywordList("populars");
                break;
            default:
                // Ids not handled here go to the base class.
                super.onLoadFinished(loader, cursor);
                throw null;
        }
    }

    @Override
    public final androidx.loader.content.Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        switch (loaderId) {
            // Both keyword-list loaders share one builder and differ only by the args prepared in
            // loadKeywordList.
            case R.id.loader_query_group_keywords:
            case R.id.loader_query_popular_keywords:
                return createKeywordListLoader(args);
            case R.id.loader_query_subscribed_keywords: {
                // Subscribed keywords
                String[] projectionSubscribed = new String[]{
                    "subscribed_keywords_id",
                    "subscribed_keywords_hash",
                    "subscribed_keywords_label",
                    "subscribed_keywords_temperature",
                    "subscribed_keywords_instant_email"
                };

                // The query
                return new UriCursorLoader(getContext(), ContentUris.subscribedKeywordsUri, projectionSubscribed, null, null, "subscribed_keywords_label COLLATE UNICODE ASC");
            }
        }

        super.onCreateLoader(loaderId, args);
        throw null;
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
        // The three cursor loaders need no cleanup here, so the method returns early.
        switch (loader.getId()) {
            case R.id.loader_query_group_keywords:
            case R.id.loader_query_popular_keywords:
            case R.id.loader_query_subscribed_keywords:
                return;
        }

        super.onLoaderReset(loader);
        throw null;
    }

    @Override
    public final void onLoadComplete(int loaderId, Loader loader, int errorCode, Bundle args) {
        switch (loaderId) {
            case R.id.loader_get_keywords:
                // Only the keyword loader id is handled, and it is always built as a
                // SequentialTaskLoader in createLoaderById.
                SequentialTaskLoader asyncLoader = (SequentialTaskLoader) loader;
                switch (errorCode) {
                    // Codes 1, 2 and 4 lead to the local query; any other code shows an error in
                    // the empty view instead.
                    case 1:
                    case 2:
                    case 4: {
                        // Load the content from the local cache instead
                        LoaderManagerCompat loaderManager = LoaderManagerCompat.of(this);
                        if (loaderManager.getLoader(R.id.loader_query_subscribed_keywords) == null) {
                            loaderManager.initLoader(R.id.loader_query_subscribed_keywords, null, this);
                        } else {
                            loaderManager.initLoader(R.id.loader_query_subscribed_keywords, null, this);
                        }

                        break;
                    }
                    default:
                        // Set the error in the view
                        ErrorUtils.showErrorInEmptyView(this, errorCode, args, true);
                        break;
                }

                // Returns so that handled ids never reach the base class.
                return;
        }

        super.onLoadComplete(loaderId, loader, errorCode, args);
        throw null;
    }

    @Override
    public final void onLoaderChanged(int loaderId, Loader loader) {
        switch (loaderId) {
            // A changed keyword loader needs no action here.
            case R.id.loader_get_keywords:
                return;
        }

        super.onLoaderChanged(loaderId, loader);
        throw null;
    }

    @Override
    public final Loader createLoaderById(int loaderId, Bundle args) {
        // The task loader is given subscriptionSettings and keywordCache, so both must be set
        // before this id is first loaded.
        switch (loaderId) {
            case R.id.loader_get_keywords:
                // Prepare a task loader
                return new SequentialTaskLoader(getContext(), subscriptionSettings, keywordCache, args);
        }

        super.createLoaderById(loaderId, args);
        throw null;
    }

    /**
     * Needs non-null args holding the list id and the subscription type. For example, args from
     * loadKeywordList("populars") select rows whose keyword_lists_list_id is "populars", add the
     * constant column "popular" AS keywords_subscription_type, leave out keywords that already
     * have a subscribed_keywords_id, and sort by keyword_lists_order.
     */
    public final UriCursorLoader createKeywordListLoader(Bundle args) {
        String keywordListId = args.getString("arg:keyword_list_id");

        // The last column is a quoted literal, so every row carries the list's subscription type
        // as a constant value.
        String[] projection = new String[]{
            "keyword_lists_keyword_hash",
            "keywords_hash",
            "keywords_label",
            "keywords_temperature",
            "keywords_instant_email",
            "keywords_flag",
            '"' + args.getString("arg:subscription_type") + "\" AS keywords_subscription_type"};

        // Keywords list currently selected
        String selection = "subscribed_keywords_id IS NULL AND keyword_lists_list_id = ?";
        // The list id is bound as a query argument rather than placed in the SQL text.
        String[] selectionArgs = new String[]{keywordListId};

        return new UriCursorLoader(getContext(), PepperContentContract.subscribedKeywordsUri, projection, selection, selectionArgs, "keyword_lists_order");
    }

    /**
     * Picks the popular loader for "populars" and the group loader for any other id, then starts
     * it with this fragment as the cursor callback.
     */
    public final void loadKeywordList(String keywordListId) {
        LoaderManagerCompat loaderManager = LoaderManagerCompat.of(this);

        int loaderId;
        if ("populars".equals(keywordListId)) {
            loaderId = R.id.loader_query_popular_keywords;
        } else {
            loaderId = R.id.loader_query_group_keywords;
        }

        Bundle args = null;
        // Args are built only when no loader with that id exists yet; otherwise null is passed.
        if (loaderManager.getLoader(loaderId) == null) {
            // Room for exactly the two entries put below.
            args = new Bundle(2);
            args.putString("arg:keyword_list_id", keywordListId);

            if (keywordListId.equals("groups")) {
                args.putString("arg:subscription_type", "group");
            } else if (keywordListId.equals("populars")) {
                args.putString("arg:subscription_type", "popular");
            }
        }

        loaderManager.initLoader(loaderId, args, this);
    }

    /**
     * Changes the adapter flag and redraws only when the value actually differs, but always writes
     * the preference. preferenceStore must already be set.
     */
    public final void setTutorialCardVisible(boolean visible) {
        // Update the UI
        KeywordsAdapter adapter = listAdapter;
        if (visible != adapter.newKeywordState.extraRowEnabled) {
            adapter.newKeywordState.extraRowEnabled = visible;
            // Only the first adapter position is rebound, because the tutorial card is the extra
            // row there.
            adapter.notifyItemRangeChanged(0, 1, null);
        }

        // Save the settings
        SharedPreferences.Editor editor = preferenceStore.prefs.edit();
        editor.putBoolean("show_keywords_tutorial_card", visible);
        // apply writes to disk asynchronously; the in-memory value changes at once.
        editor.apply();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // Adds the debug menu, whose show-tutorial item is handled in onMenuItemSelected.
        inflater.inflate(R.menu.fragment_keywords_debug, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {

    }

    @Override
    public final void onMenuClosed(Menu menu) {

    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Turns the tutorial card back on and stores true in preferences.
            case R.id.menu_debug_show_tutorial:
                setTutorialCardVisible(true);
                break;
        }

        return false;
    }

    //**********************************************************************************************
    // Analytics
    //**********************************************************************************************

    @Override
    public final JSONObject getOcularEvents() {
        // Screen name reported for analytics.
        return new JSONObject(Collections.singletonMap(
            "screen_name", "keyword_alerts_list"
        ));
    }
}
