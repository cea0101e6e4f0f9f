/*
 * Recycler view holder for a row view; each holder creates and owns its own PlaceholderShimmer.
 */
package app.adapter.delegates;

import android.view.View;

import app.ui.adapters.PlaceholderShimmer;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public final PlaceholderShimmer helper;

    public FeedbackViewHolder(View view) {
        super(view);
        this.helper = new PlaceholderShimmer();
    }
}
