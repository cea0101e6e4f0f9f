/*
 * Shows subscribed keywords as tag items. It inflates one tag item per holder and drops the text's
 * side margins when the inherited selected flag is set. On click it opens the keyword editor with
 * the values held in the clicked holder. Fixed cursor column names are returned for the title,
 * subtitle, id and expired slots.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import java.util.ArrayList;

import app.feed.viewholder.BaseTagViewHolder;
import app.feed.viewholder.TagViewHolder;
import app.fragment.KeywordAlertsFragment;
import com.pelnono.apps.android.app.activity.EditKeywordActivity;
import activity.preview.PreviewRowHolder;

public final class KeywordTagAdapter extends PreviewRowHolder {

    public final ArrayList keywordList = new ArrayList(2);
    public final ArrayList keywordCache = new ArrayList(2);

    @Override
    public final BaseTagViewHolder newHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView = inflater.inflate(R.layout.item_keyword_tag_subscribed, parent, false);

        // The flag is checked only when a holder is created, so holders made before it changes
        // keep their margins.
        if (selected) {

            /* Removes the left and right margins of the tag text. */
            View text = itemView.findViewById(R.id.tag_text);
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams)
                    text.getLayoutParams();
            margins.leftMargin = 0;
            margins.rightMargin = 0;

            // Setting the params back on the view is what applies the edited margins.
            text.setLayoutParams(margins);
        }

        return new TagViewHolder(itemView);
    }

    @Override
    public final View.OnClickListener getClickListener() {
        // Each call builds a new listener, so callers should not rely on listener identity.
        // A subscribed keyword opens its editor (the holder's tag columns: hash, label, temperature,
        // instant e-mail).
        return v -> {
            // The clicked view's tag must be a TagViewHolder and item must be a
            // KeywordAlertsFragment; otherwise these casts throw ClassCastException.
            TagViewHolder viewHolder = (TagViewHolder) v.getTag();
            EditKeywordActivity.startEditKeyword((KeywordAlertsFragment) item, viewHolder.tagValue, viewHolder.tagLabel, viewHolder.tagCount, viewHolder.tagSelected);
        };
    }

    @Override
    public final String getExpiredColumn(){
        return "subscribed_keywords_instant_email";
    }

    @Override
    public final String getSubtitleColumn(){
        return "subscribed_keywords_label";
    }

    @Override
    public final String getIdColumn(){
        return "subscribed_keywords_temperature";
    }

    @Override
    public final String getTitleColumn(){
        return "subscribed_keywords_hash";
    }


    public KeywordTagAdapter(KeywordAlertsFragment fragment){
        super(fragment);
    }
}
