/*
 * Row holder wrapping one text view, found by the text id; it keeps no state.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextItemViewHolder extends ViewHolder {

    @NonNull
    public final TextView textView;

    public TextItemViewHolder(@NonNull final View view) {
        super(view);

        textView = view.findViewById(R.id.text);
    }
}
