/*
 * Lets the user check locations in a tree and returns the chosen ids to LocationSelectionActivity.
 * The selection starts as adapter.locationIds, taken from the fragment arguments or from saved
 * state. A local query loader runs at startup: result 1 rebuilds the adapter's list from the
 * returned location tree and re-checks the saved ids, and result 2 starts a one-time remote fetch,
 * which then runs the local query again. The validate menu item turns the checked nodes into an id
 * array and a leaf count and finishes the activity with RESULT_OK. firstRequestPending goes into
 * the saved state, so the remote fetch is not repeated after recreation.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.apps.android.api.object.PepperLocation;
import com.pelnono.apps.android.app.activity.LocationSelectionActivity;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import app.ui.actions.ErrorUtils;
import app.adapters.LocationAdapter;
import app.ui.editor.BaseRecyclerFragment;
import androidx.core.os.BundleCompat;
import divider.decoration.LocationSeparatorDecoration;
import app.loaders.TaskLoader;
import app.tagged.LoaderManagerCompat;
import androidx.core.view.MenuProvider;
import org.json.JSONObject;
import app.loading.Loader;
import java.util.Collections;

public class LocationSelectionFragment extends BaseRecyclerFragment<RecyclerView, LocationAdapter> implements MenuProvider {

    /**
     * True only on a fresh start; cleared when the remote fetch begins and restored from saved
     * state, defaulting to false.
     */
    public boolean firstRequestPending;
    public LocationAdapter listAdapter;

    @Override
    public final int[] getLoaderIds(int i) {
        int[] loaderIds = new int[38];
        loaderIds[0] = R.id.loader_query_locations;
        loaderIds[1] = R.id.loader_get_locations;
        return loaderIds;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        // Errors shown in the empty view use the unknown-error type.
        return EmptyView.Type.UNKNOWN_ERROR;
    }

    /**
     * The location tree is one list with no paging.
     */
    @Override
    public final void onEndReached(RecyclerView recyclerView) {

    }

    @Override
    public final void onPageChanged(RecyclerView recyclerView, int page, int firstPosition) {

    }

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "deal_locations"));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // The adapter is created here, before the view exists, so onViewCreated and the loaders
        // can use it.
        super.onCreate(savedInstanceState);

        // Prepare the adapter
        LocationAdapter adapter = new LocationAdapter();
        listAdapter = adapter;

        if (savedInstanceState == null) {
            // Initial selection from the arguments
            Bundle args = requireArguments();
            // requireArguments throws if no arguments were set; the long array itself may be null.
            adapter.locationIds = args.getLongArray("arg:location_ids");

            firstRequestPending = true;
        } else {
            // Restore the adapter state
            adapter.locationIds = savedInstanceState.getLongArray("state:location_ids");
            // Defaults to false when the key is missing, so a restored instance with no flag never
            // starts the remote fetch.
            firstRequestPending = savedInstanceState.getBoolean("state:first_request");
        }
    }

    @Override
    public final void onLoadComplete(int loaderId, Loader loader, int resultCode, Bundle data) {
        switch(loaderId) {
            case R.id.loader_query_locations:
                switch(resultCode) {
                    case 1:
                        // Update the adapter content
                        LocationAdapter adapter = listAdapter;

                        // Prepare the list of locations
                        adapter.selectedLocation = BundleCompat.getParcelable(data, "arg:location", PepperLocation.class);
                        // Cleared before refilling, so a repeated load does not append duplicates.
                        adapter.locations.clear();
                        if (adapter.selectedLocation != null) {
                            // Duplicate the location list
                            adapter.selectedLocation.collectNodes(adapter.locations);

                            // Determine which are pointed by the user
                            if (adapter.selectedLocation != null) {
                                // Reset the states of the tree
                                long[] locationIds = adapter.locationIds;
                                // Unchecks the whole tree before the stored ids are applied again.
                                // For example, locationIds {12, 40} leave exactly the nodes with
                                // ids 12 and 40 checked, along with whatever updateCheckedById
                                // changes around them.
                                adapter.selectedLocation.setChecked(false);
                                if (locationIds != null && locationIds.length != 0) {
                                    // Determine which choices are selected by the user
                                    for (long locationId: locationIds) {
                                        // Update the checked state
                                        adapter.selectedLocation.updateCheckedById(locationId, true);
                                    }
                                }
                            }

                            // Update the adapter
                            adapter.notifyDataSetChanged();
                        }

                        break;
                    // Result 2 starts the remote fetch at most once per fragment lifetime,
                    // including across recreation, through the saved flag.
                    case 2:
                        // Request the locations only once
                        if (firstRequestPending) {
                            firstRequestPending = false;
                            LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_get_locations, null, getLoaderCallback());
                        }

                        break;
                    default:
                        // Any other result code is handled by ErrorUtils together with the
                        // analytics context.
                        ErrorUtils.handleFragmentError(this, resultCode, data, getOcularContext());
                        break;
                }

                break;
            case R.id.loader_get_locations:
                switch(resultCode) {
                    // After the fetch returns 1 or 2, the local query runs again, and its result-1
                    // path refreshes the adapter.
                    case 1:
                    case 2:
                        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_locations, null, getLoaderCallback());
                        break;
                    default:
                        ErrorUtils.handleFragmentError(this, resultCode, data, getOcularContext());
                        break;
                }

                break;
            default:
                super.onLoadComplete(loaderId, loader, resultCode, data);
                throw null;
        }
    }

    @Override
    public final Loader createLoaderById(int loaderId, Bundle args) {
        switch(loaderId) {
            case R.id.loader_get_locations:
                // Both ids build a TaskLoader and differ only in the third argument: 0 for the
                // fetch and 2 for the query.
                return new TaskLoader(getContext(), args, 0);
            case R.id.loader_query_locations:
                return new TaskLoader(getContext(), args, 2);
        }

        super.createLoaderById(loaderId, args);
        throw null;
    }

    @Override
    public final void onLoaderChanged(int loaderId, Loader loader) {
        switch(loaderId) {
            case R.id.loader_get_locations:
            // Changes to either loader need no action here.
            case R.id.loader_query_locations:
                return;
        }

        super.onLoaderChanged(loaderId, loader);
        throw null;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // View
        setRecyclerAdapter(listAdapter);


        // Decoration
        Context context = getContext();

        LocationSeparatorDecoration decoration = new LocationSeparatorDecoration(context);
        // Draws separators between location rows.
        recyclerView.addItemDecoration(decoration);

        // Register the options menu
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // The menu supplies the validate item handled below.
        inflater.inflate(R.menu.fragment_edit_user_profile, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final void onMenuClosed(Menu menu) {

    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.menu_validate:
                // Retrieve the activity
                LocationSelectionActivity activity = (LocationSelectionActivity) getActivity();
                if (activity != null) {
                    // Set the answer to the intent
                    Intent intent = new Intent();

                    // Prepare the set of ids
                    long[] locationIds;
                    PepperLocation selectedLocation = activity.locationFragment.listAdapter.selectedLocation;
                    if (selectedLocation != null) {
                        // The array is sized by countSelected and filled from index 0, so three
                        // checked nodes give an array of three ids.
                        locationIds = new long[selectedLocation.countSelected()];
                        selectedLocation.collectCheckedIds(locationIds, 0);
                    } else {
                        // With no tree loaded yet, a null array is put in the result.
                        locationIds = null;
                    }

                    // Set the data
                    intent.putExtra("com.tippingcanoe.hukd.extra:location_ids", locationIds);
                    // The count comes from countSelectedLeaves, not from the id array's length,
                    // and is 0 when no tree is loaded.
                    intent.putExtra("com.tippingcanoe.hukd.extra:location_count", activity.locationFragment.listAdapter.selectedLocation != null ? activity.locationFragment.listAdapter.selectedLocation.countSelectedLeaves() : 0);

                    // Set the result
                    activity.setResult(Activity.RESULT_OK, intent);

                    // Close the activity
                    activity.finish();
                }

                // The item counts as handled even when the activity is null.
                return true;
            default:
                return false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview_with_margins, container, false);
    }

    /**
     * The local query is started on every creation, restored or not; only its result 2 can lead to
     * the remote fetch.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Load the location from the local cache
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_locations, null, getLoaderCallback());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the selected location ids
        PepperLocation selectedLocation = listAdapter.selectedLocation;
        long[] locationIds;
        // With a loaded tree, the checked ids are collected the same way as on validate, so the
        // selection survives recreation.
        if (selectedLocation != null) {
            locationIds = new long[selectedLocation.countSelected()];
            selectedLocation.collectCheckedIds(locationIds, 0);
        } else {
            locationIds = listAdapter.locationIds;
        }
        // When there is no tree yet, the ids still pending in the adapter are stored.
        outState.putLongArray("state:location_ids", locationIds);

        // Save the current flags
        outState.putBoolean("state:first_request", firstRequestPending);
    }
}
