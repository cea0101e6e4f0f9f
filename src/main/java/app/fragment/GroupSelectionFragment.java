/*
 * Lists the groups a user can post a thread of one type to, reading them from the local groups
 * table and refreshing that table from the network once. onActivityCreated settles the selected
 * main group and the thread type id, builds the adapter and starts the cursor query.
 * onCreateLoader turns the thread type id into a list key and a column filter. The first cursor
 * result starts the sync loader, whose outcome arrives in onLoadComplete. doFirstRequest is saved
 * across recreation so that sync is not started again.
 */
package app.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.GroupSelectionListener;
import app.adapters.GroupOrMentionPickerAdapter;
import analytics.AnalyticsScreen;
import app.ui.editor.BaseGroupFragment;
import app.logging.LogCategory;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;
import app.ui.cursor.CursorRecyclerAdapter;
import app.data.cursor.UriCursorLoader;
import app.messages.loaders.PostableGroupsCursorLoader;
import app.dispatch.Converters;
import grouplist.GroupListType;
import app.loaders.GroupsSyncLoader;
import app.loading.Loader;
import app.tagged.LoaderManagerCompat;
import app.threaddetail2.Logger;
import org.json.JSONObject;
import org.json.JSONException;
import app.ui.actions.ErrorUtils;
import app.ui.actions.PepperContentContract;
import app.code.ThreadType;

public class GroupSelectionFragment extends BaseGroupFragment<RecyclerView, CursorRecyclerAdapter> implements GroupSelectionListener, AnalyticsScreen {
    /**
     * Stays true until the first cursor result starts the sync; onSaveInstanceState keeps it so a
     * recreated fragment does not start another first sync.
     */
    public boolean doFirstRequest = true;
    public long selectedMainGroupId;
    /**
     * Read by onCreateLoader as 1 deal, 2 voucher, 3 discussion; 0 makes onCreateLoader throw.
     */
    public long threadTypeId = 1L;
    public GroupOrMentionPickerAdapter adapter;

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_NONE;
    }

    @Override
    public final void onEndReached(RecyclerView list) {
    }

    @Override
    public final void onPageChanged(RecyclerView list, int firstItem, int lastItem) {
    }

    public final void requestPostableGroups() {
        // Builds the same single-entry bundle as the first-request branch of onLoadFinished, so
        // the sync loader finds the thread type under one key whichever path starts it.
        Bundle extras = new Bundle(1);
        extras.putLong("arg:thread_type_id", this.threadTypeId);
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_postable_groups, extras, getLoaderCallback());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_selection, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("state:do_first_request", this.doFirstRequest);
        outState.putLong("state:selected_main_group_id", this.selectedMainGroupId);
        outState.putLong("state:thread_type_id", this.threadTypeId);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state takes precedence over arguments, so values survive recreation; a missing
        // selected group id reads as 0 through Bundle.getLong.
        if (savedInstanceState != null) {
            this.selectedMainGroupId = savedInstanceState.getLong("state:selected_main_group_id");
            this.doFirstRequest = savedInstanceState.getBoolean("state:do_first_request", true);
            this.threadTypeId = savedInstanceState.getLong("state:thread_type_id", 1);
        } else {
            this.selectedMainGroupId = requireArguments().getLong("arg:selected_main_group_id");
            this.threadTypeId = requireArguments().getLong("arg:thread_type_id", 1);
        }
        // The adapter receives selectedMainGroupId at construction, so it is built only after that
        // id has been restored or read.
        setRecyclerAdapter(this.adapter = new GroupOrMentionPickerAdapter(this, this.selectedMainGroupId));
        // The loading view stays up until a cursor or sync result replaces it.
        this.emptyView.setType(EmptyView.Type.LOADING);
        showEmptyView();
        Bundle postableGroupsQueryArgs = new Bundle(1);
        postableGroupsQueryArgs.putLong("arg:thread_type_id", this.threadTypeId);
        // Passing this as the callback routes creation, results and reset of this query to
        // onCreateLoader, onLoadFinished and onLoaderReset below.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_postable_groups, postableGroupsQueryArgs, this);
    }

    @Override
    public final void onLoadFinished(androidx.loader.content.Loader<Cursor> asyncLoader, Cursor newCursor) {
        if (asyncLoader.getId() == R.id.loader_query_postable_groups) {
            UriCursorLoader postableGroupsCursorLoader = (UriCursorLoader) asyncLoader;
            // The cursor is swapped in before any checks, so rows already stored show while the
            // sync runs.
            this.adapter.swapCursor(newCursor);
            if (newCursor != null) {
                Logger.debug(LogCategory.LEGACY_JAVA, "GroupSelectionFragment", "onQueryPostableGroupsLoadFinished(): cursor.getCount() = " + newCursor.getCount(), null);
            }
            // Any first cursor, even an empty one, starts the sync. Later results only change the
            // empty type when they have no rows. Example: a first result with 0 rows starts the
            // sync and keeps LOADING; a later result with 0 rows switches to EMPTY_NONE.
            if (this.doFirstRequest) {
                this.doFirstRequest = false;
                Bundle postableGroupsRequestArgs = new Bundle(1);
                postableGroupsRequestArgs.putLong("arg:thread_type_id", this.threadTypeId);
                LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_postable_groups, postableGroupsRequestArgs, getLoaderCallback());
            } else if (newCursor == null || newCursor.getCount() == 0) {
                this.emptyView.setType(EmptyView.Type.EMPTY_NONE);
            }
        } else {
            super.onLoadFinished(asyncLoader, newCursor);
            throw null;
        }
    }

    @Override
    public final int[] getLoaderIds(int state) {
        return new int[]{R.id.loader_get_postable_groups};
    }

    @Override
    public final void onLoadComplete(int loaderId, Loader loader, int resultCode, Bundle authFailureBundle) {
        if (loaderId == R.id.loader_get_postable_groups) {
            GroupsSyncLoader groupsSyncLoader = (GroupsSyncLoader) loader;
            // Only result code 1 counts as success and reveals the list; every other code is
            // passed to ErrorUtils together with the extras bundle.
            if (resultCode != 1) {
                ErrorUtils.handleFragmentError(this, resultCode, authFailureBundle, getOcularContext());
            } else {
                showRecyclerView();
            }
        } else {
            super.onLoadComplete(loaderId, loader, resultCode, authFailureBundle);
            throw null;
        }
    }

    @Override
    public final void onLoaderChanged(int loaderIndex, Loader loader) {
        if (loaderIndex != R.id.loader_get_postable_groups) {
            super.onLoaderChanged(loaderIndex, loader);
            throw null;
        }
    }

    @Override
    public final androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        ThreadType threadType = null;
        if (id != R.id.loader_query_postable_groups) {
            super.onCreateLoader(id, args);
            throw null;
        }
        // The base filter matches one group list id, and the rows are sorted by title using the
        // UNICODE collation.
        UriCursorLoader postableGroupsCursorLoader = new PostableGroupsCursorLoader(requireContext(), PepperContentContract.groupsUri, new String[]{"groups_id", "groups_title", "groups_default", "groups_section_deals", "groups_section_discussions", "groups_thread_count", "groups_icon_list_url"}, "group_lists_list_id = ?", null, "groups_title COLLATE UNICODE ASC");
        long currentThreadTypeId = args.getLong("arg:thread_type_id", 1);
        GroupListType listType = GroupListType.POSTABLE;
        if (currentThreadTypeId == 1L) {
            threadType = ThreadType.DEAL;
        } else if (currentThreadTypeId == 2L) {
            threadType = ThreadType.VOUCHER;
        } else if (currentThreadTypeId == 3L) {
            threadType = ThreadType.DISCUSSION;
        } else if (currentThreadTypeId == 0L) {
            throw new UnsupportedOperationException("Use `PepperThreadType.SECTION_DEALS` instead of `PepperThreadType.ALL_DEALS`");
        }
        // The list key combines the POSTABLE list type with the thread type mapped above.
        String listId = Converters.groupListKey(listType, threadType);
        // Discussions filter on the list id alone, while deals and vouchers also require their
        // type flag. Example: id 2 gives "group_lists_list_id = ? AND groups_thread_type_voucher =
        // ?" with the arguments {listId, "1"}.
        if (currentThreadTypeId == 3L) {
            postableGroupsCursorLoader.selectionArgs = new String[]{listId};
        } else {
            // Deals and vouchers additionally filter on the group's thread type flag
            if (currentThreadTypeId == 1L) {
                postableGroupsCursorLoader.selection = postableGroupsCursorLoader.selection + " AND groups_thread_type_deal = ?";
            } else if (currentThreadTypeId == 2L) {
                postableGroupsCursorLoader.selection = postableGroupsCursorLoader.selection + " AND groups_thread_type_voucher = ?";
            }
            postableGroupsCursorLoader.selectionArgs = new String[]{listId, "1"};
        }
        return postableGroupsCursorLoader;
    }

    @Override
    public final Loader createLoaderById(int id, Bundle args) {
        if (id != R.id.loader_get_postable_groups) {
            super.createLoaderById(id, args);
            throw null;
        }
        // The argument bundle is handed on unchanged, so the sync loader receives
        // arg:thread_type_id.
        GroupsSyncLoader groupsSyncLoader = new GroupsSyncLoader(requireContext(), args);
        // The loader always syncs: GroupsSyncLoader forces its GroupsSync (no max age in this version).
        return groupsSyncLoader;
    }

    @Override
    public final void onLoaderReset(androidx.loader.content.Loader<Cursor> asyncLoader) {
        if (asyncLoader.getId() == R.id.loader_query_postable_groups) {
            // Clearing the adapter's cursor on reset stops it from reading a cursor the loader is
            // releasing.
            this.adapter.swapCursor(null);
            return;
        }
        super.onLoaderReset(asyncLoader);
        throw null;
    }

    @Override
    public final JSONObject getOcularEvents() {
        JSONObject analyticsParams = new JSONObject();
        // Thread type 3 reports the discussion screen name and every other id reports the deal
        // one; a JSONException is rethrown as IllegalStateException.
        try { analyticsParams.put("screen_name", this.threadTypeId == 3 ? "discussion_post_groups" : "deal_post_groups"); } catch (JSONException e) { throw new IllegalStateException(e); }
        return analyticsParams;
    }
}
