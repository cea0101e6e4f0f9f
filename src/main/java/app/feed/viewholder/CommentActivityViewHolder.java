/*
 * Final activity row holder with no fields of its own; it inherits all views from
 * ThreePartActivityViewHolder.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public final class CommentActivityViewHolder extends ThreePartActivityViewHolder {

    public CommentActivityViewHolder(@NonNull final View view) {
        super(view);
    }
}
