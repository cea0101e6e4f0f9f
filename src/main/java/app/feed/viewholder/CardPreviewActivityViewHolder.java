/*
 * Adds the card that holds an activity's content preview to the dated activity row.
 * ThreePartActivityViewHolder and CardPreviewViewHolder build on it.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.tippingcanoe.hukd.R;

public abstract class CardPreviewActivityViewHolder extends DatedActivityViewHolder {

    @NonNull
    public final CardView contentPreview;

    public CardPreviewActivityViewHolder(@NonNull final View view) {
        super(view);

        contentPreview = view.findViewById(R.id.pepper_activity_content_preview);
    }
}
