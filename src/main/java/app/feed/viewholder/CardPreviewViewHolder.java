/*
 * Final, instantiable form of CardPreviewActivityViewHolder that adds no views of its own.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class CardPreviewViewHolder extends CardPreviewActivityViewHolder {

    public CardPreviewViewHolder(@NonNull final View view) {
        super(view);
    }
}
