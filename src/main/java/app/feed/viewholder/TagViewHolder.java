/*
 * Final tag chip holder with nothing beyond BaseTagViewHolder.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class TagViewHolder extends BaseTagViewHolder {

    public TagViewHolder(@NonNull final View view) {
        super(view);
    }
}
