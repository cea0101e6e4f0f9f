/*
 * Shows a paged list of users who liked one additional-info entry of a thread. initList starts a
 * query loader keyed by the thread and additional-info ids. Two network loaders fetch pages: the
 * reload loader asks for page 1, and the refresh loader asks for the page after the rows already
 * in the adapter. Their results set the adapter's tail type or report errors, and a successful
 * reload resets the list. threadId and additionalInfoId must be set, or restored through
 * onRestoreListState, before any load starts, because every argument bundle is built from them.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import app.adapters.PickerAdapter;
import app.common.user.ThreadAdditionalInfoRepository;
import org.json.JSONObject;
import app.loaders.ThreadPageLoader;
import app.loading.Loader;
import dagger.android.DispatchingAndroidInjector;
import app.tagged.LoaderManagerCompat;
import app.ui.actions.ErrorUtils;
import dagger.android.support.AndroidSupportInjection;
import java.util.Collections;
import app.format.TimeFormat;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

/**
 * A fragment listing the users who liked the additional info of a thread.
 */
public class AdditionalInfoLikersFragment
        extends AbstractUserListFragment<ThreadPageLoader> {

    @Inject
    public DispatchingAndroidInjector<Object> formData;
    @Inject
    public ThreadAdditionalInfoRepository adapter;

    /**
     * -1 marks an id that has not been set, and it is sent as is if nothing assigns a value.
     */
    public long threadId = -1L;
    public long additionalInfoId = -1L;

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "additional_info_likers"));
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_ADDITIONAL_INFO_LIKERS;
    }

    @Override
    public final DispatchingAndroidInjector<Object> getViewTracker() {
        return formData;
    }

    /**
     * The parameter is ignored, and both network loader ids are returned in every case.
     */
    @Override
    public final int[] getLoaderIds(int excludeLoaders) {
        return new int[] {
                R.id.loader_get_additional_info_likers,
                R.id.loader_get_additional_info_likers_after
        };
    }

    @Override
    public final EmptyView.Type getEmptyViewType() {
        return EmptyView.Type.EMPTY_ADDITIONAL_INFO_LIKERS;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * Worked example: with 50 rows loaded, 50 / 25 + 1 gives page 3. With 60 rows the integer
     * division still gives 3, so a partly filled last page is asked for again.
     */
    @Override
    public final Bundle getRefreshArgs() {
        // Next page to fetch, 25 items per page
        final int page = getAdapter().computeItemCount() / 25 + 1;
        final Bundle extras = new Bundle(3);
        extras.putLong("arg:thread_id", threadId);
        extras.putLong("arg:thread_additional_info_id", additionalInfoId);
        extras.putInt("arg:page", page);
        return extras;
    }

    /**
     * Reload requests page 1 with the same ids, which restarts the list from its first page, and
     * onReloadLoaded clears the list only once that load succeeds.
     */
    @Override
    public final Bundle getReloadArgs() {
        final Bundle extras = new Bundle(3);
        extras.putLong("arg:thread_id", threadId);
        extras.putLong("arg:thread_additional_info_id", additionalInfoId);
        extras.putInt("arg:page", 1);
        return extras;
    }

    @Override
    public final int getListLoaderId() {
        return R.id.loader_query_additional_info_likers;
    }

    /**
     * Injection runs before super.onAttach so the injected fields are set before the base class's
     * attach work.
     */
    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Builds the single selection argument from the query loader's bundle, which initList fills
     * under "arg:additional_info_id", and a missing id reads as -1. The string joins the
     * TimeFormat prefix for 3L with both ids: thread 7 and entry 9 give the prefix followed by
     * "threadId7additionalInfoId9".
     */
    @Override
    public final String[] getSelectionArgs(Bundle extras) {
        return new String[] {
                TimeFormat.prefixFor(3L) + "threadId" + extras.getLong("arg:thread_id", -1L)
                        + "additionalInfoId" + extras.getLong("arg:additional_info_id", -1L)
        };
    }

    @Override
    public final int getRefreshLoaderId() {
        return R.id.loader_get_additional_info_likers_after;
    }

    @Override
    public final int getReloadLoaderId() {
        return R.id.loader_get_additional_info_likers;
    }

    @Override
    public final Loader createItem(Bundle args) {
        return new ThreadPageLoader(getContext(), args, adapter);
    }

    /**
     * Status 1 or 2 sets tail type 2. Statuses 5, 10 and 12 show an error snackbar and then fall
     * through to set tail type 1, the same as every other status.
     */
    @Override
    public final void onItemsLoaded(Loader loader, int wasSuccessful, Bundle bundle) {
        final ThreadPageLoader threadPageLoader = (ThreadPageLoader) loader;

        switch (wasSuccessful) {
            case 1:
            case 2:
                getAdapter().setTailType(2);
                break;

            case 5:
            case 10:
            case 12:
                ErrorUtils.showErrorSnackbar(requireActivity(), wasSuccessful, bundle, getOcularContext());
                // falls through

            default:
                getAdapter().setTailType(1);
                break;
        }
    }

    /**
     * Only status 1 resets the list, and any other status is shown in the empty view.
     * stopRefreshing is called after either branch, so the refresh indicator is turned off on
     * success and on error alike.
     */
    @Override
    public final void onReloadLoaded(Loader loader, int wasSuccessful, Bundle bundle) {
        final ThreadPageLoader threadPageLoader = (ThreadPageLoader) loader;

        switch (wasSuccessful) {
            case 1:
                resetList();
                break;

            default:
                ErrorUtils.showErrorInEmptyView(this, wasSuccessful, bundle, false);
                break;
        }

        stopRefreshing();
    }

    /**
     * Puts the entry id under "arg:additional_info_id", the key getSelectionArgs reads, which
     * differs from the "arg:thread_additional_info_id" key sent to the network loaders.
     */
    @Override
    public final void initList() {
        final Bundle extras = new Bundle(2);
        extras.putLong("arg:thread_id", threadId);
        extras.putLong("arg:additional_info_id", additionalInfoId);
        LoaderManagerCompat.of(this).initLoader(R.id.loader_query_additional_info_likers, extras, this);
    }

    /**
     * Bundle.getLong without a default returns 0 for an absent key, so a state without the ids
     * leaves 0 here rather than the -1 sentinel.
     */
    @Override
    public final void onRestoreListState(Bundle state) {
        threadId = state.getLong("arg:thread_id");
        additionalInfoId = state.getLong("arg:additional_info_id");
    }

}
