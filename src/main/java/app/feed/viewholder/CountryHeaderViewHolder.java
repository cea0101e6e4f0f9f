/*
 * Holds the single text view of a country list header row, found by the country_header id. It
 * keeps no state beyond that view.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CountryHeaderViewHolder extends ViewHolder {

    @NonNull
    public final TextView countryHeader;

    public CountryHeaderViewHolder(@NonNull final View view) {
        super(view);

        countryHeader = view.findViewById(R.id.country_header);
    }
}
