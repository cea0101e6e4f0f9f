/*
 * Adds a follow button and a following flag, false at start, to BaseUserViewHolder.
 */
package app.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelnono.presentation.widget.ForegroundImageView;
import com.tippingcanoe.hukd.R;

public final class UserFollowViewHolder extends BaseUserViewHolder {

    @NonNull
    public final ForegroundImageView followButton;

    public boolean following;

    public UserFollowViewHolder(@NonNull final View view) {
        super(view);

        following = false;

        // Uses the same id in the same root view as the inherited userFollow, so both fields point
        // to one widget.
        followButton = view.findViewById(R.id.user_follow);
    }
}
