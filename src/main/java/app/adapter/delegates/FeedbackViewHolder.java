package app.adapter.delegates;

import android.view.View;

import app.ui.adapters.PlaceholderShimmer;

import v2.CommentViewHolder;

public final class FeedbackViewHolder extends CommentViewHolder {
    public final PlaceholderShimmer helper;

    public FeedbackViewHolder(View view) {
        super(view);
        this.helper = new PlaceholderShimmer();
    }
}
