/*
 * Base tag chip holder that finds the tag text view and carries the tag's label, value, selection
 * flag and count. TagViewHolder and KeywordTagViewHolder extend it.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class BaseTagViewHolder extends ViewHolder {

    @NonNull
    public final TextView tagText;

    /**
     * Label and value stay null until binding code sets them.
     */
    public String tagLabel;
    public String tagValue;

    public boolean tagSelected;
    public int tagCount;

    public BaseTagViewHolder(@NonNull final View view) {
        super(view);

        tagSelected = false;
        tagCount = 0;

        tagText = view.findViewById(R.id.tag_text);
    }
}
