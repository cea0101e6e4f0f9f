/*
 * Holds the new-keyword input row: the text container and the keyword text field. The text field
 * is passed to an AppUtilsKt helper once, when the holder is built.
 */
package app.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.gallery.AppUtilsKt;

public final class NewKeywordViewHolder extends ViewHolder {

    @NonNull
    public final ViewGroup textContainer;

    @NonNull
    public final TextView keywordText;

    public NewKeywordViewHolder(@NonNull final View view) {
        super(view);

        textContainer = view.findViewById(R.id.row_keywords_new_keyword_text_container);
        keywordText = view.findViewById(R.id.row_keywords_new_keyword_text);

        // The cast needs the layout's keyword text view to be a TextInputEditText; any other
        // TextView makes construction throw ClassCastException.
        AppUtilsKt.fixMeizuHintColor((TextInputEditText) keywordText);
    }
}
