/*
 * Wraps a row view with no lookups or state; the constructor only hands the view to RecyclerView's
 * ViewHolder.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PlaceholderViewHolder extends ViewHolder {

    public PlaceholderViewHolder(@NonNull final View view) {
        super(view);
    }
}
