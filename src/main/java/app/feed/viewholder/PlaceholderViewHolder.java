package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import v2.CommentViewHolder;

/**
 * Adds no views to CommentViewHolder.
 */
public final class PlaceholderViewHolder extends CommentViewHolder {

    public PlaceholderViewHolder(@NonNull final View view) {
        super(view);
    }
}
