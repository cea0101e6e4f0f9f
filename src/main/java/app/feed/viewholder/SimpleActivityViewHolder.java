/*
 * Activity row with only the base icon, second line and state, without the date or preview card.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class SimpleActivityViewHolder extends BaseActivityViewHolder {

    public SimpleActivityViewHolder(@NonNull final View view) {
        super(view);
    }
}
