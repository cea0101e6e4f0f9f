/*
 * Location row holder with a check box, a name view and the location id.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LocationViewHolder extends ViewHolder {

    @NonNull
    public final CheckBox locationCheck;

    @NonNull
    public final TextView locationName;

    /**
     * Not assigned in the constructor, so it reads 0 until binding code sets it.
     */
    public long locationId;

    public LocationViewHolder(@NonNull final View view) {
        super(view);

        locationCheck = view.findViewById(R.id.location_check);
        locationName = view.findViewById(R.id.location_name);
    }
}
