/*
 * Comment holder whose row view is itself a UserTypeBanner, kept with that type in banner.
 */
package app.adapter.delegates;

import android.view.View;

import com.pelnono.apps.android.widget.UserTypeBanner;

import v2.CommentViewHolder;

public final class UserTypeBannerViewHolder extends CommentViewHolder {
    public final UserTypeBanner banner;

    public UserTypeBannerViewHolder(View view) {
        super(view);
        // Throws ClassCastException if the row view is not a UserTypeBanner.
        this.banner = (UserTypeBanner) view;
    }
}
