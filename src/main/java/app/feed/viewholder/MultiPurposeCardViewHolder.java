/*
 * Holder of the multi-purpose card row that TutorialCardItem binds. It first finds the card, then
 * looks up the image, title, description and end button inside it. TutorialCardItem writes into
 * these fields, for example cardDescription.
 */
package app.feed.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.tippingcanoe.hukd.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MultiPurposeCardViewHolder extends ViewHolder {

    @NonNull
    public final CardView multiPurposeCard;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final TextView cardDescription;

    @NonNull
    public final Button endButton;

    public MultiPurposeCardViewHolder(@NonNull final View view) {
        super(view);

        multiPurposeCard = view.findViewById(R.id.multi_purpose_card);

        // These lookups search only the card and its descendants, so the ids must sit under
        // multi_purpose_card. If the card is missing, calling findViewById on null throws
        // NullPointerException.
        cardImage = multiPurposeCard.findViewById(R.id.multi_purpose_card_image);

        cardTitle = multiPurposeCard.findViewById(R.id.multi_purpose_card_title);
        cardDescription = multiPurposeCard.findViewById(R.id.multi_purpose_card_description);

        final Button startButton
            = multiPurposeCard.findViewById(R.id.multi_purpose_card_start_button);
        endButton = multiPurposeCard.findViewById(R.id.multi_purpose_card_end_button);
    }
}
