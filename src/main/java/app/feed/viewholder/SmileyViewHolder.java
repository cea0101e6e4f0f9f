/*
 * Holds a smiley image button and its smiley code, which stays null until binding code sets it.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SmileyViewHolder extends ViewHolder {

    @NonNull
    public final ImageButton smileyButton;

    public String smileyCode;

    public SmileyViewHolder(@NonNull final View view) {
        super(view);

        smileyButton = view.findViewById(R.id.smiley);
    }
}
