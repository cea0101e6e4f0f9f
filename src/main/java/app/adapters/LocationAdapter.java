/*
 * Shows a flat list of PepperLocation entries as checkable rows, indenting and styling each by its
 * depth. Clicking a row flips its checkbox. When selectedLocation is set, the click also passes
 * the new state to it by location id and redraws every row from the locations list. Item ids are
 * the location ids, with stable ids turned on.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.viewholder.LocationViewHolder;
import app.ui.cursor.BaseListAdapter;

import com.pelnono.apps.android.api.object.PepperLocation;
import com.tippingcanoe.hukd.R;

import java.util.ArrayList;


public final class LocationAdapter extends BaseListAdapter {
    public final ArrayList locations = new ArrayList();
    public PepperLocation selectedLocation;
    public long[] locationIds;

    public LocationAdapter() {
        // Stable ids let RecyclerView match rows across the full refreshes that clicks trigger.
        // getItemId supplies each location's id, so ids should be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_location, recyclerView, false);
        LocationViewHolder locationViewHolder = new LocationViewHolder(inflate);
        // The holder is stored as the view's tag so the click handler can find the location id
        // bound to this row.
        inflate.setTag(locationViewHolder);
        inflate.setOnClickListener(view -> {
            LocationViewHolder holder = (LocationViewHolder) view.getTag();
            // The checkbox is toggled first, and its new state is what gets copied into the tree.
            holder.locationCheck.setChecked(!holder.locationCheck.isChecked());
            // With no location tree the checkbox still flips, but nothing else changes.
            if (selectedLocation != null) {
                selectedLocation.updateCheckedById(holder.locationId, holder.locationCheck.isChecked());
                // Checking a node checks its sub-locations and updates its parents: all rows are redrawn.
                notifyDataSetChanged();
            }
        });
        return locationViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder commentViewHolder, int position) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) commentViewHolder;
        ArrayList arrayList = this.locations;
        if (arrayList.size() >= position) {
            PepperLocation location = (PepperLocation) arrayList.get(position);
            Context context = locationViewHolder.itemView.getContext();
            int i = location.depth;
            // Depths 0 and 1 get no indent; deeper rows indent one padding step per level beyond
            // the first. So depth 3 with a 16 px step gets 32 px.
            int i2 = i < 2 ? 0 : (i - 1) * context.getResources().getDimensionPixelSize(R.dimen.row_location_text_padding_left);
            locationViewHolder.locationId = location.id;
            locationViewHolder.locationCheck.setChecked(location.checked);
            TextView textView = locationViewHolder.locationName;
            textView.setText(location.name);
            // Depths 0 and 1 use the Body2 style, deeper rows Body1.
            textView.setTextAppearance(context,
                    i < 2 ? R.style.TextAppearance_AppCompat_Body2 : R.style.TextAppearance_AppCompat_Body1);
            textView.setPadding(i2, 0, 0, 0);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        ArrayList arrayList = this.locations;
        if (position < arrayList.size()) {
            int i = ((PepperLocation) arrayList.get(position)).depth;
            // Depths 0 and 1 each have their own view type, and every deeper depth maps to the
            // country header type. Positions past the end give 0.
            if (i == 0) {
                return R.id.view_type_location_depth_0;
            }
            if (i == 1) {
                return R.id.view_type_location_depth_1;
            }
            return R.id.view_type_country_header;
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        return this.locations.size();
    }

    @Override
    public final long getItemId(int position) {
        ArrayList arrayList = this.locations;
        if (arrayList.size() >= position) {
            return ((PepperLocation) arrayList.get(position)).id;
        }
        return -1;
    }
}
