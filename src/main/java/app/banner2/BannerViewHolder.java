package app.banner2;

import android.view.View;

import v2.CommentViewHolder;

/**
 * View holder that adds nothing to CommentViewHolder.
 */
public final class BannerViewHolder extends CommentViewHolder {
    public BannerViewHolder(View view) {
        super(view);
    }
}
