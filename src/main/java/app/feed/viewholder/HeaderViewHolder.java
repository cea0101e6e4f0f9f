/*
 * Holds one title text view of a list header row, found by header_title, and no other state.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HeaderViewHolder extends ViewHolder {

    @NonNull
    public final TextView headerTitle;

    public HeaderViewHolder(@NonNull final View view) {
        super(view);

        headerTitle = view.findViewById(R.id.header_title);
    }
}
