/*
 * Country row holder that finds the picked marker and the country name. It carries the country's
 * key and code for binding code to read back.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CountryViewHolder extends ViewHolder {

    @NonNull
    public final ImageView countryPicked;

    @NonNull
    public final TextView countryName;

    /**
     * The constructor leaves both fields null.
     */
    public String countryKey;
    public String countryCode;

    public CountryViewHolder(@NonNull final View view) {
        super(view);

        countryPicked = view.findViewById(R.id.country_picked);
        countryName = view.findViewById(R.id.country_name);
    }
}
