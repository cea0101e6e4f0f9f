/*
 * Country row holder with the picked marker and the name view. It uses the same ids as
 * CountryViewHolder but keeps no key or code, so the holder itself records nothing about which
 * country it shows.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CountryItemViewHolder extends ViewHolder {

    @NonNull
    public final ImageView countryPicked;

    @NonNull
    public final TextView countryName;

    public CountryItemViewHolder(@NonNull final View view) {
        super(view);

        countryPicked = view.findViewById(R.id.country_picked);
        countryName = view.findViewById(R.id.country_name);
    }
}
