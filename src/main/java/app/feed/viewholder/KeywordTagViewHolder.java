/*
 * Keyword tag chip that adds a progress bar and a tagName string. These sit on top of
 * BaseTagViewHolder's text, label, value, selection and count.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.tippingcanoe.hukd.R;

public final class KeywordTagViewHolder extends BaseTagViewHolder {

    @NonNull
    public final ProgressBar progressBar;

    public String tagName;

    public KeywordTagViewHolder(@NonNull final View view) {
        super(view);

        progressBar = view.findViewById(R.id.keyword_tag_progress_bar);
    }
}
